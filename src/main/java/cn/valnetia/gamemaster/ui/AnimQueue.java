/*
 * Drives the staged reveal of timeline rows. refresh queues thirteen steps for each holder the
 * adapter has registered, in position order, and runs the first. After running, each step posts a
 * delayed empty message to the activity's handler, which calls runNextStep again, so steps play
 * one after another until the queue is empty. index remembers how many positions are already
 * queued, so a later refresh only adds new rows.
 */
package cn.valnetia.gamemaster.ui;

import android.view.View;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 动画队列管理类
 */
class AnimQueue {
    final ActivityGameAccelDesc desc;
    Queue steps;
    /**
     * Next adapter position to queue; it only increases.
     */
    private int index;

    AnimQueue(ActivityGameAccelDesc desc) {
        this.desc = desc;
        this.steps = new LinkedList();
    }

    /**
     * Order matters: ResetProgressStep saves the bar's progress in its tag and zeroes it before
     * RestoreProgressStep and DelayProgressTextStep read that tag, and each fade step precedes the
     * step restoring full opacity.
     */
    private void enqueueSteps(ItemHolder holder, int delay) {
        this.steps.add(new ShowHeadStep(this.desc, holder, delay));
        this.steps.add(new ShowTopLinesStep(this.desc, holder, delay));
        this.steps.add(new DetailsDeepFadeStep(this.desc, holder, delay));
        this.steps.add(new DetailsHalfFadeStep(this.desc, holder, delay));
        this.steps.add(new RestoreDetailsStep(this.desc, holder, delay));
        this.steps.add(new FadeDescItemsStep(this.desc, holder, delay));
        this.steps.add(new ResetProgressStep(this.desc, holder, delay));
        this.steps.add(new RestoreProgressStep(this.desc, holder, delay));
        this.steps.add(new DelayProgressTextStep(this.desc, holder, delay));
        this.steps.add(new RestoreDelayTextStep(this.desc, holder, delay));
        this.steps.add(new DimAccelTimeStep(this.desc, holder, delay));
        this.steps.add(new RestoreFlowTextStep(this.desc, holder, delay));
        this.steps.add(new HideBodyBottomLineStep(this.desc, holder, delay));
    }

    /**
     * Sets every row part the steps touch to one visibility; headGroup is left to getView.
     */
    private void setAllVisibility(ItemHolder holder, int visibility) {
        holder.headTopLine.setVisibility(visibility);
        holder.headBottomLine.setVisibility(visibility);
        holder.textDate.setVisibility(visibility);
        holder.bodyTopLine.setVisibility(visibility);
        holder.bodyBottomLine.setVisibility(visibility);
        holder.textTime.setVisibility(visibility);
        holder.point.setVisibility(visibility);
        holder.layoutNetDesc.setVisibility(visibility);
        holder.detailsGroup.setVisibility(visibility);
        holder.descDelayRange.setVisibility(visibility);
        holder.descAccelTime.setVisibility(visibility);
        holder.descConsumptionFlow.setVisibility(visibility);
        holder.textDelayProgress.setVisibility(visibility);
        holder.textAccelTime.setVisibility(visibility);
        holder.progressDelay.setVisibility(visibility);
        holder.textConsumptionFlow.setVisibility(visibility);
    }

    public void showItem(ItemHolder holder) {
        setAllVisibility(holder, View.VISIBLE);
    }

    /**
     * Returns false on an empty queue, which the handler takes as the end of the animation;
     * otherwise the next step waits the delay of the step just run.
     */
    public boolean runNextStep() {
        AnimStep step = (AnimStep) this.steps.poll();
        if (step == null) {
            return false;
        }
        step.run();
        this.desc.handler.sendEmptyMessageDelayed(0, step.delay);
        return true;
    }

    public void refresh() {
        int count = this.desc.adapter.getCount();
        // Stops at the first position without a registered holder; at 80 ms per step, a row's
        // thirteen steps take about 13 × 80 = 1040 ms.
        while (count > this.index) {
            ItemHolder holder = this.desc.adapter.getHolder(this.index);
            if (holder == null) {
                break;
            }
            enqueueSteps(holder, 80);
            this.index++;
        }
        runNextStep();
    }
}
