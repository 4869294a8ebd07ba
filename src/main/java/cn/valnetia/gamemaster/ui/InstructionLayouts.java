/*
 * Supplies the instruction page layouts. A single instance, built when the class loads, fixes the
 * page list once: four layouts when InstructionsHelper asks for an extra page, and three
 * otherwise. Callers read the page count and inflate pages by index.
 */
package cn.valnetia.gamemaster.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;

class InstructionLayouts {

    private static final InstructionLayouts INSTANCE = new InstructionLayouts();

    private final int[] layoutIds;

    private InstructionLayouts() {
        if (InstructionsHelper.needsExtraPage()) {
            layoutIds = new int[]{
                    R.layout.instructions_0,
                    R.layout.instructions_1,
                    R.layout.instructions_2,
                    R.layout.instructions_3
            };
        } else {
            layoutIds = new int[]{
                    R.layout.instructions_0,
                    R.layout.instructions_1,
                    R.layout.instructions_3
            };
        }
    }

    public static int getCount() {
        return INSTANCE.layoutIds.length;
    }

    public static View createView(Context context, int itemIndex) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // itemIndex must be below getCount(), and instructions_2 is only in the four-page list.
        // The view is inflated without a parent, so the caller must attach it.
        return inflater.inflate(INSTANCE.layoutIds[itemIndex], null);
    }
}
