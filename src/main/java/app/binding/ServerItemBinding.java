package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrizo.custom24clan.R;

/**
 * View binding of layout server_item: one row of the server list.
 */
public final class ServerItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivFlag;
    public final ImageView ivSelected;
    public final TextView tvName;

    private ServerItemBinding(LinearLayout rootView, ImageView ivFlag, ImageView ivSelected, TextView tvName) {
        this.rootView = rootView;
        this.ivFlag = ivFlag;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ServerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.server_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ServerItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_flag;
            ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivFlag == null) {
                break missingId;
            }
            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            return new ServerItemBinding((LinearLayout) rootView, ivFlag, ivSelected, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
