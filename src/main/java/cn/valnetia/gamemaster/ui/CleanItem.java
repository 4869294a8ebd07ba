/*
 * Pairs one app entry with its icon. The icon starts null and is filled on first use by the
 * adapter's getItem, so each icon loads at most once.
 */
package cn.valnetia.gamemaster.ui;

import android.graphics.drawable.Drawable;

import cn.valnetia.gamemaster.data.AppCleanInfo;

final class CleanItem {
    final ProcessCleanAdapter adapter;
    public final AppCleanInfo app;
    public Drawable icon;

    CleanItem(ProcessCleanAdapter adapter, AppCleanInfo app) {
        this.adapter = adapter;
        this.app = app;
    }
}
