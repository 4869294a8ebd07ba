/*
 * Routes clicks on the feedback screen to QQ group, customer service, the records screen or
 * submission. Submission trims the message, rejects an empty one, checks connectivity, builds a
 * FeedbackRecord with the trimmed contact, and starts FeedbackSubmitTask on the shared executor.
 * It then disables the submit button and shows a progress dialog; the task's onPostExecute
 * re-enables and dismisses them.
 */
package cn.valnetia.gamemaster.ui;

import android.text.TextUtils;
import android.view.View;

import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.FeedbackRecord;

import com.dalvolin.net.NetManager;
import cn.valnetia.gamemaster.notify.ExecutorHolder;
import com.dalvolin.util.ServerConfig;

class FeedbackClickListener implements View.OnClickListener {

    final ActivityFeedback feedbackActivity;

    FeedbackClickListener(ActivityFeedback feedback) {
        this.feedbackActivity = feedback;
    }

    private void submitFeedback() {
        // Trimmed, so input of only spaces counts as empty.
        String message = feedbackActivity.messageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            // Writes the trimmed text back, so a whitespace-only field is cleared before the
            // toast.
            feedbackActivity.messageEdit.setText(message);
            DeviceUtil.showToast("您还没有发表意见哦");
            return;
        }

        NetManager net = NetManager.getInstance();
        if (net.isConnected()) {

            String contact = feedbackActivity.contactEdit.getText().toString().trim();
            FeedbackRecord record = FeedbackRecord.create(message, contact);

            //发送数据给服务器提交反馈信息
            String url = ( ServerConfig.INSTANCE.getStatusUrl() + "/feedbackAdd");
            // Runs on ExecutorHolder's executor instead of AsyncTask's default one.
            new FeedbackSubmitTask(feedbackActivity, url, record).executeOnExecutor(ExecutorHolder.getExecutor());
            // Blocks repeat submissions until the task's onPostExecute enables the button again.
            feedbackActivity.submitButton.setEnabled(false);
            // The progress helper is created on first submit and reused afterwards.
            if (feedbackActivity.progressDialog == null) {
                feedbackActivity.progressDialog = new ProgressHelper(feedbackActivity);
            }
            feedbackActivity.progressDialog.show();
        } else {
            // Offline, nothing is built or sent and the typed text stays.
            DeviceUtil.showToast("当前网络不可用，请稍后再试");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq_group:
                DeviceUtil.joinQQGroup(this.feedbackActivity);
                break;
            case R.id.qq_customer_service:
                DeviceUtil.openQQCustomerService(this.feedbackActivity);
                break;
            case R.id.feedback_submit:
                this.submitFeedback();
                break;
            case R.id.image_feedback_records:
                DeviceUtil.startActivity(feedbackActivity, ActivityFeedbackRecord.class);
                break;
        }
    }
}
