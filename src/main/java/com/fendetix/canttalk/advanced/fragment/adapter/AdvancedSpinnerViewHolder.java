/*
 * Shows one advanced setting as a title, a summary and a spinner of choices, and reports the
 * chosen position to an OnSpinnerItemListener. The constructor connects an ArrayAdapter to the
 * spinner once. bind refills that adapter for each setting and restores the current value without
 * notifying the listener, so only the user's own picks reach onItemChosen.
 */
package com.fendetix.canttalk.advanced.fragment.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.advanced.fragment.AdvancedSettingsAdapter;
import com.fendetix.canttalk.base.BaseViewHolder;

/**
 * ViewHolder for the advanced setting with a spinner
 */
public class AdvancedSpinnerViewHolder extends BaseViewHolder implements Spinner.OnItemSelectedListener {

    @BindView(R.id.advanced_label)
    TextView label;

    @BindView(R.id.advanced_secondary_label)
    TextView secondaryLabel;

    @BindView(R.id.advanced_spinner)
    Spinner spinner;

    private ArrayAdapter<String> adapter;
    private OnSpinnerItemListener listener;

    public AdvancedSpinnerViewHolder(View itemView) {
        super(itemView);
        // setupAdapter uses the spinner field, so the view must already be bound when
        // super(itemView) returns.
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public void bind(AdvancedSettingsAdapter.AdvancedSetting setting) {
        label.setText(setting.titleResId);
        secondaryLabel.setText(setting.summaryResId);

        // The adapter is reused across binds, so it is emptied before the new setting's entries
        // are added; otherwise a recycled row would keep the previous setting's choices.
        adapter.clear();
        adapter.addAll(setting.entries);

        // set this up to null so that we don't trigger the listener
        spinner.setOnItemSelectedListener(null);
        spinner.setSelection(setting.getCurrentValue(), false);
        // Attached again after the programmatic selection so that later user choices are reported.
        spinner.setOnItemSelectedListener(this);
    }

    public void setListener(OnSpinnerItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, selections are ignored.
        if(listener != null) {
            listener.onItemChosen(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public interface OnSpinnerItemListener {
        void onItemChosen(int pos);
    }
}
