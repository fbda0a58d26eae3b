package com.base.feature.alertdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.R;

/** Binding of layout/fragment_default_dialog_buttons_vertical, the alert dialog with stacked buttons. */
public final class FragmentDefaultDialogButtonsVerticalBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final FrameLayout activeBtnLayout;
    public final Button activeBtn;
    public final Button passiveBtn;
    public final TextView disclaimer;

    private FragmentDefaultDialogButtonsVerticalBinding(LinearLayout rootView, ImageView icon, TextView title,
            TextView subtitle, FrameLayout activeBtnLayout, Button activeBtn, Button passiveBtn, TextView disclaimer) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.activeBtnLayout = activeBtnLayout;
        this.activeBtn = activeBtn;
        this.passiveBtn = passiveBtn;
        this.disclaimer = disclaimer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDefaultDialogButtonsVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_default_dialog_buttons_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDefaultDialogButtonsVerticalBinding bind(View root) {
        return new FragmentDefaultDialogButtonsVerticalBinding((LinearLayout) root, find(root, R.id.icon),
                find(root, R.id.title), find(root, R.id.subtitle), find(root, R.id.active_btn_layout),
                find(root, R.id.active_btn), find(root, R.id.passive_btn), find(root, R.id.disclaimer));
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
