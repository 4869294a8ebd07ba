package cn.valnetia.gamemaster.ui.floatwindow;

import android.graphics.Canvas;

/**
 * 结果卡片的一段动画。ResultCardView.setFrame 先调 start，之后每次重绘调 draw，
 * 段落自己用 setFrame 换下一段
 */
abstract class AnimFrame {

    final ResultCardView view;

    AnimFrame(ResultCardView view) {
        this.view = view;
    }

    abstract void start();

    abstract void draw(Canvas canvas);
}
