package com.talvelor.screen.design.analog.digital.clock.UI;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talvelor.screen.design.analog.digital.clock.R;

/**
 * Star rating prompt. A rating at or above the threshold goes to ratedCallback (the in-app review
 * or a store page), or to the store page itself when no callback is set. A lower rating opens the
 * feedback form; submitting it counts as an answer like "Maybe Later" does, so both reach
 * laterCallback, while Cancel only closes the dialog.
 */
public final class RatingDialog extends Dialog {
    public final Context context;
    public final Builder builder;
    public final View ratingLayout;
    public final View feedbackLayout;
    public final RatingBar ratingBar;
    public final EditText feedbackText;

    public RatingDialog(Context context, Builder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        ratingLayout = findViewById(R.id.ll_rating_stars);
        feedbackLayout = findViewById(R.id.ll_rating_feedback);
        ratingBar = findViewById(R.id.rating_bar);
        feedbackText = findViewById(R.id.et_rating_feedback);
        TextView laterView = findViewById(R.id.tv_rating_later);
        TextView submitView = findViewById(R.id.tv_rating_submit);
        TextView cancelView = findViewById(R.id.tv_rating_cancel);
        setText(laterView, builder.laterText);
        setText(findViewById(R.id.tv_rating_feedback_title), builder.feedbackTitle);
        setText(submitView, builder.submitText);
        setText(cancelView, builder.cancelText);
        if (!TextUtils.isEmpty(builder.feedbackHint)) {
            feedbackText.setHint(builder.feedbackHint);
        }
        if (builder.accentColor != 0) {
            int color = context.getColor(builder.accentColor);
            ratingBar.setProgressTintList(ColorStateList.valueOf(color));
            submitView.setTextColor(color);
        }

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                if (rating >= RatingDialog.this.builder.threshold) {
                    Builder.RatedCallback callback = RatingDialog.this.builder.ratedCallback;
                    if (callback == null) {
                        // PlayStoreOpener dismisses the dialog itself.
                        new PlayStoreOpener(RatingDialog.this).onRated();
                    } else {
                        callback.onRated();
                        dismiss();
                    }
                } else {
                    ratingLayout.setVisibility(View.GONE);
                    feedbackLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        laterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                later();
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty form is not sent; the dialog stays open with a hint on the field.
                if (TextUtils.isEmpty(feedbackText.getText().toString().trim())) {
                    feedbackText.setError(RatingDialog.this.context.getString(R.string.rating_feedback_empty));
                    return;
                }
                Toast.makeText(RatingDialog.this.context, R.string.rating_feedback_thanks, Toast.LENGTH_SHORT).show();
                later();
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private static void setText(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    private void later() {
        if (builder.laterCallback != null) {
            builder.laterCallback.onRateLater();
        }
    }

    public static final class Builder {
        public int mode = 1;
        /**
         * Stars needed (out of five) for the rated path; lower ratings get the feedback form.
         */
        public float threshold = 4.0f;
        /**
         * Colour resource for the stars and the submit button; 0 keeps the layout's colours.
         */
        public int accentColor;
        public String laterText;
        public String feedbackTitle;
        public String feedbackHint;
        public String submitText;
        public String cancelText;
        public String playStoreUrl;
        public RatedCallback ratedCallback;
        public LaterCallback laterCallback;

        public Builder(Context context) {
        }

        public interface RatedCallback {
            void onRated();
        }

        public interface LaterCallback {
            void onRateLater();
        }

        public interface DialogCallback {
        }
    }
}
