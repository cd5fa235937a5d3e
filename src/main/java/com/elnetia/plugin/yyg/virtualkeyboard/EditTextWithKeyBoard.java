/*
 * Pairs an EditText with a KeyboardView from the same layout so that digits come from the custom
 * keypad. Touching the field shows the keypad, focuses the field and moves the cursor to the end.
 * Key presses arrive from KeyboardAdapter through onKeyClick and the delete callbacks, which edit
 * the text at the cursor. Each change made while the field is focused is reported to InputListener
 * with leading zeros stripped, and the Done key hides the keypad and reports the final value the
 * same way. The length filter caps the text at eight characters.
 */
package com.elnetia.plugin.yyg.virtualkeyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvato.app.android.R;
import com.dorrimex.android.common.extensions.EditTextExtensions;
import com.velravio.aldaza.virtualkeyboard.KeyboardAdapter;

import java.util.List;

public class EditTextWithKeyBoard extends FrameLayout implements KeyboardAdapter.OnKeyboardClickListener {
    private EditText editText;
    private KeyboardView keyBoard;
    /**
     * The same list KeyboardView.getDatas returns, so a key's position indexes its label here.
     */
    private List<String> keyList;
    private InputListener inputListener;
    private TextView additionalMsgView;
    private Context context;

    /**
     * Hides the keypad, drops focus and cursor, then reports the text without leading zeros:
     * "000120" becomes "120", and "0" or "" becomes "".
     */
    public void finishInput() {
        keyBoard.hide();
        editText.clearFocus();
        editText.setCursorVisible(false);
        if (inputListener != null) {
            inputListener.onInputFinished(editText.getText().toString().replaceFirst("^0*", ""));
        }
    }

    public String getInputData(){
        return editText.getText().toString();
    }

    public int getStart() {
        return editText.getSelectionStart();
    }

    public interface InputListener {
        void onKeyboardOpened();
        void onInputChanged(String data);
        void onInputFinished(String data);
    }

    /**
     * A non-zero colour tints the message. Zero, which is also transparent black, instead resets
     * the field to its normal background and the message to a default grey. Null or empty text
     * hides the message.
     */
    public void setAdditionalMsg(String text, @ColorInt int textColor) {
        additionalMsgView.setText(text);
        if (textColor != 0) {
            additionalMsgView.setTextColor(textColor);
        } else {
            editText.setBackgroundResource(R.drawable.yyg_bg_input_normal);
            additionalMsgView.setTextColor(Color.parseColor("#9da0ab"));
        }
        additionalMsgView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setFocusedBackground() {
        editText.setBackgroundResource(R.drawable.yyg_bg_input_focus);
    }

    public void setInvalidBackground() {
        editText.setBackgroundResource(R.drawable.yyg_bg_input_invalid);
    }

    public EditTextWithKeyBoard(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.yyg_edittext_keyboard, this);
        initViews();
    }

    private void initViews() {

        editText = findViewById(R.id.edit_text);
        // The filter also applies to Editable.insert, so keypad presses past the eighth character
        // are dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        // Stops the full-screen extract editor from covering the view in landscape.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        additionalMsgView = findViewById(R.id.additional_msg);
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event, but onKeyboardOpened fires only when the keypad goes
                // from hidden to shown.
                if (!keyBoard.isKeyboardVisible()) {
                    keyBoard.show();
                    if (inputListener != null) {
                        inputListener.onKeyboardOpened();
                    }
                }
                editText.requestFocus();
                editText.setCursorVisible(true);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        showKeyBoard();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Returning false lets the EditText handle the touch and place the cursor
                        // where it was tapped. Posting the selection runs it after that, so the
                        // cursor ends up at the end of the text.
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                                editText.setSelection(editText.getText().length());
                            }
                        });
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Changes made while unfocused, such as setInputData before the field is touched,
                // are not reported.
                if (editText.isFocused()) {
                    notifyInputChanged();
                    // True for any non-empty text, since "0" is non-empty as well, so after each
                    // edit the cursor is moved to the end.
                    if (!TextUtils.isEmpty(editText.getText()) || editText.getText().toString().equals("0")) {
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                                editText.setSelection(editText.getText().length());
                            }
                        });
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        EditTextExtensions.disableSoftKeyboard(editText);
        EditTextExtensions.disableCopyPaste(editText);

        keyBoard = findViewById(R.id.custom_number_keyboard);
        keyBoard.setOnKeyBoardClickListener(this);
        // Must run after keyBoard is found; onKeyClick indexes this list by key position.
        keyList = keyBoard.getDatas();
    }

    private void notifyInputChanged() {
        if (inputListener != null) {
            inputListener.onInputChanged(editText.getText().toString().replaceFirst("^0*", ""));
        }
    }

    private void showKeyBoard() {

    }

    @Override
    public void onKeyClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Position 11 is the "0" key in KeyboardView's list, so a zero cannot be the first
        // character typed into an empty field.
        if (position == 11 && editText.getText().toString().length() == 0) {
            return;
        }

        // Position 12 is "Done" and position 6 is "clear". Position 5 has an empty label and falls
        // through to an insert of nothing.
        if (position == 12) {
            finishInput();
            return;
        } else if (position == 6) {
            Editable editable = editText.getText();
            if (editable != null && editable.length() > 0) {
                editable.delete(0, editable.length());
            }
            return;
        }
        // Other keys insert their label at the cursor, subject to the eight-character filter.
        editText.getText().insert(editText.getSelectionStart(), keyList.get(position));
    }

    @Override
    public void onDeleteClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Removes the character before the cursor: "123" with the cursor at 2 becomes "13". A
        // cursor at 0 leaves the text unchanged.
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        if (editable != null && editable.length() > 0) {
            if (start > 0) {
                editable.delete(start - 1, start);
            }
        }
    }

    @Override
    public void onDeleteLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Long-pressing delete empties the field.
        Editable editable = editText.getText();
        if (editable != null && editable.length() > 0) {
            editable.delete(0, editable.length());
        }
    }

    /**
     * This constructor inflates the layout and initialises the child views like the two-argument
     * constructor.
     */
    public EditTextWithKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.yyg_edittext_keyboard, this);
        initViews();
    }

    /** 设置editText界面信息  */
    public void setInputData(String cash) {
        // Skipping an equal value avoids a redundant text-change pass.
        if (!editText.getText().toString().equals(cash))
            editText.setText(cash);
    }

    /**
     * Exposes the keypad so callers can show or hide it directly.
     */
    public KeyboardView getKeyBoard() {
        return keyBoard;
    }

    public void setListener(InputListener listener) {
        this.inputListener = listener;
    }

}
