/*
 * Shows a centered confirmation popup with a text line and two buttons. The constructor inflates
 * the layout and binds both buttons to this class, and onClick forwards each press to the one
 * registered listener, chosen by view id. Text can be set from a String or a string resource at
 * any time after construction.
 */
package com.ixsadex.baselib.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.ixsadex.baselib.R;

import razerdp.basepopup.BasePopupWindow;

public class ConfirmPopup extends BasePopupWindow implements View.OnClickListener {

  public TextView contentText, nextButton, clearButton;

  public onClickConfirmListenter listener;

  public void setOnClickConfirmListenter(onClickConfirmListenter listener) {
    this.listener = listener;
  }

  /**
   * Views are looked up after setContentView has put the layout in place.
   */
  public ConfirmPopup(Context context) {
    super(context);
    setContentView(createPopupById(R.layout.popup_confirm));
    setPopupGravity(Gravity.CENTER);

    contentText = findViewById(R.id.popup_confirm_content);
    nextButton = findViewById(R.id.popup_confirm_next);
    clearButton = findViewById(R.id.popup_confirm_clear);

    nextButton.setOnClickListener(this);
    clearButton.setOnClickListener(this);
  }

  @Override public void onClick(View v) {

    // The listener is read at click time, so one set after construction still receives presses.
    // With none set, a click does nothing, and this method never dismisses the popup.
    if (v.getId() == R.id.popup_confirm_next) {
      if (listener != null) {
        listener.onClickNext();
      }
    }
    else if (v.getId() == R.id.popup_confirm_clear) {
      if (listener != null) {
        listener.onClickClear();
      }
    }
  }

  public interface onClickConfirmListenter {
    void onClickNext();

    void onClickClear();
  }

  public void setContent(String content) {
    contentText.setText(content);
  }

  public void setContent(@StringRes int contentID) {
    contentText.setText(getContext().getResources().getString(contentID));
  }
}
