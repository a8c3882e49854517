// Stand-in for VicMikhailau's MaskedEditText (not served): an EditText that formats what is typed
// by a mask (its "mask" attribute, e.g. app:mask="####-#######"), where '#' takes one
// typed character and every other mask character is put in as it stands. getUnMaskedText() gives
// the typed characters alone; with no mask, the text as it is.
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {
    private static final char PLACEHOLDER = '#';
    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context) {
        this(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            mask = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "mask");
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (formatting || mask == null) {
                    return;
                }
                String formatted = format(unmask(editable.toString()));
                if (!formatted.equals(editable.toString())) {
                    formatting = true;
                    editable.replace(0, editable.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    public String getUnMaskedText() {
        String text = getText() == null ? "" : getText().toString();
        return mask == null ? text : unmask(text);
    }

    /** The typed characters: those not standing where the mask has the same literal. */
    private String unmask(String text) {
        StringBuilder typed = new StringBuilder();
        int places = 0;
        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) == PLACEHOLDER) {
                places++;
            }
        }
        for (int i = 0; i < text.length() && typed.length() < places; i++) {
            char c = text.charAt(i);
            if (i < mask.length() && mask.charAt(i) != PLACEHOLDER && mask.charAt(i) == c) {
                continue;
            }
            typed.append(c);
        }
        return typed.toString();
    }

    private String format(String typed) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < typed.length(); i++) {
            char m = mask.charAt(i);
            out.append(m == PLACEHOLDER ? typed.charAt(next++) : m);
        }
        return out.toString();
    }
}
