/*
 * Shows a feedback form. onCreate inflates the layout and wires the submit button and two contact
 * entries to one shared click listener, and keeps the contact and message fields in
 * package-visible fields. Each onStart then shows the feedback-records icon only while
 * FeedbackManager reports records.
 */
package cn.valnetia.gamemaster.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.valnetia.gamemaster.data.FeedbackManager;
import cn.valnetia.gamemaster.mf.R;

public class ActivityFeedback extends BaseActivity {

    EditText contactEdit;
    EditText messageEdit;
    View submitButton;

    ProgressHelper progressDialog;
    private FeedbackClickListener clickListener = new FeedbackClickListener(this);

    private void initViews() {
        this.contactEdit = (EditText) this.findViewById(R.id.feedback_contact);
        this.messageEdit = (EditText) this.findViewById(R.id.feedback_msg);
        this.submitButton = this.findViewById(R.id.feedback_submit);
        this.submitButton.setOnClickListener(clickListener);
        this.findViewById(R.id.qq_group).setOnClickListener(clickListener);
        this.findViewById(R.id.qq_customer_service).setOnClickListener(clickListener);
    }

    /**
     * The click listener is attached only when the icon becomes visible; a GONE view takes no
     * clicks, so the hidden case does not need it.
     */
    final void updateRecordsVisibility() {
        FeedbackManager feedbackModel = FeedbackManager.INSTANCE;
        View imageRecords = findViewById(R.id.image_feedback_records);
        if (!feedbackModel.isEmpty()) {
            imageRecords.setVisibility(View.VISIBLE);
            imageRecords.setOnClickListener(clickListener);
        } else {
            imageRecords.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        this.setPageTitle(R.string.main_menu_feedback);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so records that arrive while the user is away
        // show the icon when they return.
        updateRecordsVisibility();
    }
}
