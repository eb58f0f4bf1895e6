/*
 * Shows a confirmation screen for one chosen trigger. showTrigger fills the icon, title and
 * message views and remembers the trigger. A tap on the confirm button then hands that same
 * trigger to the registered ConfirmListener. The views are bound in onViewCreated, so showTrigger
 * must run after that point or the view fields are still null.
 */
package com.fendetix.canttalk.ui.triggers.confirm;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendetix.canttalk.R;
import com.fendetix.canttalk.models.Trigger;
import com.fendetix.mvp.view.MvpFragment;
import com.fendetix.mvp.view.MvpView;

public class TriggerConfirmFragment extends MvpFragment<MvpView, TriggerConfirmPresenter> implements View.OnClickListener {

    @BindView(R.id.confirm_trigger_icon)
    ImageView icon;

    @BindView(R.id.confirm_trigger_title)
    TextView title;

    @BindView(R.id.confirm_trigger_text)
    TextView text;

    @BindView(R.id.confirm_trigger_btn)
    View btnConfirm;

    /**
     * Null until setListener is called; until then taps on the confirm button are ignored.
     */
    private ConfirmListener listener;
    /**
     * Set by showTrigger; if the button is tapped before any trigger was shown, null is passed to
     * the listener.
     */
    private Trigger trigger;

    @Override
    public TriggerConfirmPresenter createPresenter() {
        return new TriggerConfirmPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trigger_confirm;
    }

    public void showTrigger(Trigger trigger) {
        this.trigger = trigger;

        icon.setImageResource(trigger.getType().getIconRes());
        title.setText(getString(R.string.trigger_label_confirm_title));

        // The button is enabled only once a trigger is shown, so a confirm tap always has a
        // trigger to report after this call.
        btnConfirm.setEnabled(true);

        String message;
        // The Bluetooth and Wi-Fi confirm strings take the trigger's resolved label as a format
        // argument; every other type's string is used without arguments.
        switch (trigger.getType()) {
            case BLUETOOTH:
                message = getString(trigger.getType().getConfirmRes(), trigger.resolveLabel(getActivity()));
                break;
            case WIFI:
                message = getString(trigger.getType().getConfirmRes(), trigger.resolveLabel(getActivity()));
                break;
            default:
                message = getString(trigger.getType().getConfirmRes());
                break;
        }
        text.setText(message);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onConfirm(trigger);
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {

        void onConfirm(Trigger trigger);
    }
}
