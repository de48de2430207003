package app.engine;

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
 * View binding of layout network_item: one row of the network list.
 */
public final class NetworkItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivFlag;
    public final ImageView ivSelected;
    public final TextView tvCountry;
    public final TextView tvInfo;
    public final TextView tvName;

    private NetworkItemBinding(LinearLayout rootView, ImageView ivFlag, ImageView ivSelected, TextView tvCountry,
                               TextView tvInfo, TextView tvName) {
        this.rootView = rootView;
        this.ivFlag = ivFlag;
        this.ivSelected = ivSelected;
        this.tvCountry = tvCountry;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NetworkItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.network_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NetworkItemBinding bind(View rootView) {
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
            id = R.id.tv_country;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }
            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            return new NetworkItemBinding((LinearLayout) rootView, ivFlag, ivSelected, tvCountry, tvInfo, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
