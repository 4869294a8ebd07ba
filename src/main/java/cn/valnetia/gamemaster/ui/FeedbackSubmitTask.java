/*
 * Sends one feedback record to the server as a protobuf body and updates the feedback screen
 * afterwards. onPreExecute adds device id, app version, model and OS version to the record's
 * builder and serializes it into body; doInBackground then posts those bytes to the URL.
 * onPostExecute re-enables submit and dismisses the progress dialog; on success it clears the
 * inputs, stores the record in FeedbackManager, refreshes the records view and shows a thank-you
 * dialog, otherwise it toasts a failure.
 */
package cn.valnetia.gamemaster.ui;

import android.os.AsyncTask;
import android.os.Build;

import cn.valnetia.gamemaster.data.FeedbackManager;
import cn.valnetia.gamemaster.dialog.CustomDialogImpl;
import cn.valnetia.gamemaster.mf.R;
import cn.valnetia.gamemaster.model.FeedbackRecord;
import cn.valnetia.gamemaster.protobuf.FeedbackRequestBuilder;

import com.dalvolin.statistic.Statistic;
import com.dalvolin.util.DeviceInfo;
import com.dalvolin.util.HttpUtils;

class FeedbackSubmitTask extends AsyncTask<Object, Object, Boolean> {

    final ActivityFeedback feedbackActivity;
    private final FeedbackRecord feedbackRecord;
    private final String url;
    /**
     * Filled in onPreExecute and read in doInBackground; AsyncTask runs them in that order.
     */
    private byte[] body;

    public FeedbackSubmitTask(ActivityFeedback activity, String url, FeedbackRecord record) {
        this.feedbackActivity = activity;
        this.url = url;
        this.feedbackRecord = record;
    }

    private void showSuccessAndReset() {
        this.clearInputs();
        // The record is kept locally only after the post returned a response.
        FeedbackManager.INSTANCE.add(this.feedbackRecord);
        this.feedbackActivity.updateRecordsVisibility();
        CustomDialogImpl dialog = new CustomDialogImpl(this.feedbackActivity, R.style.AppDialogTheme);
        dialog.setMessage("您的意见已经提交，我们会尽快回复您，谢谢您的反馈。");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPositiveButton("确定", null);
        // The dialog is skipped when the activity is finishing, but inputs and stored records are
        // still updated.
        if (!this.feedbackActivity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        Boolean result;
        try {
            // Any non-null response counts as success; every exception becomes FALSE, so the
            // method never returns null to onPostExecute.
            result = HttpUtils.post("game", null, this.url,
                    null, this.body) != null
                    ? Boolean.TRUE
                    : Boolean.FALSE;
        } catch (Exception e) {
            result = Boolean.FALSE;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Re-enabled on both outcomes so the user can send again.
        this.feedbackActivity.submitButton.setEnabled(true);
        if (this.feedbackActivity.progressDialog != null) {
            this.feedbackActivity.progressDialog.dismiss();
        }
        if (result) {
            this.showSuccessAndReset();
        } else {
            DeviceUtil.showToast("发送失败，请稍后重试");
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs before doInBackground, so reading the activity context and building the body here
        // keeps that work out of the background thread.
        FeedbackRequestBuilder builder = this.feedbackRecord.newProtoBuilder();
        builder.setDeviceId(Statistic.getDeviceId());
        builder.setAppVersion(DeviceInfo.getAppVersion(this.feedbackActivity.getApplicationContext()));
        builder.setModel(Build.MODEL);
        builder.setOsVersion(Build.VERSION.RELEASE);
        this.body = builder.build().toByteArray();
    }

    private void clearInputs() {
        this.feedbackActivity.contactEdit.setText("");
        this.feedbackActivity.messageEdit.setText("");
    }
}
