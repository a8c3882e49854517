// Stand-in for androidbuts' MultiSpinnerSearch (multispinnerfilter, not served): a Spinner showing
// the names of its selected items; tapped, it opens a dialog of all items with check boxes and a
// search box filtering them. On closing, the items' selected flags are set and the listener is told.
package com.androidbuts.multispinnerfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

public class MultiSpinnerSearch extends AppCompatSpinner {
    private List<KeyPairBoolData> items = new ArrayList<>();
    private MultiSpinnerListener listener;

    public MultiSpinnerSearch(Context context) {
        this(context, null);
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        showSelection();
    }

    public void setItems(List<KeyPairBoolData> items, MultiSpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        showSelection();
    }

    public List<KeyPairBoolData> getSelectedItems() {
        List<KeyPairBoolData> selected = new ArrayList<>();
        for (KeyPairBoolData item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public boolean performClick() {
        Context context = getContext();
        final boolean[] checked = new boolean[items.size()];
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            checked[i] = items.get(i).isSelected();
            names.add(items.get(i).getName());
        }
        final ArrayAdapter<String> listAdapter =
                new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>(names));
        final ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(listAdapter);
        EditText search = new EditText(context);
        search.setHint("Search");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listAdapter.getFilter().filter(s, result -> {
                    for (int i = 0; i < listAdapter.getCount(); i++) {
                        list.setItemChecked(i, checked[names.indexOf(listAdapter.getItem(i))]);
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        for (int i = 0; i < checked.length; i++) {
            list.setItemChecked(i, checked[i]);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checked[names.indexOf(listAdapter.getItem(position))] = list.isItemChecked(position);
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(list);
        new AlertDialog.Builder(context)
                .setTitle(getPrompt())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setSelected(checked[i]);
                        }
                        showSelection();
                        if (listener != null) {
                            listener.onItemsSelected(getSelectedItems());
                        }
                    }
                })
                .show();
        return true;
    }

    /** Shows the selected items' names, comma-separated, or the prompt when none is selected. */
    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (KeyPairBoolData item : getSelectedItems()) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(item.getName());
        }
        String shown = text.length() > 0 ? text.toString() : (getPrompt() != null ? getPrompt().toString() : "");
        List<String> one = new ArrayList<>();
        one.add(shown);
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, one));
    }
}
