/*
 * Reads the ItemStoreModel that newInstance stored in the arguments and shows its name, its cost
 * and its solid image. The background drawable is chosen by the item's rarity, lower-cased,
 * through Utilities.getDrawableBGItem. The close button dismisses the dialog. ButterKnife binds
 * the views in onCreateView and releases them in onDestroyView.
 */
package com.dallevio.apps.utilities.fstats.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallevio.apps.utilities.fstats.R;
import com.dallevio.apps.utilities.fstats.model.ItemStoreModel;
import com.dallevio.apps.utilities.fstats.utilities.Utilities;
import com.squareup.picasso.Picasso;

/**
 * Dialog that shows one store or locker item: its name, cost, image and rarity background.
 */
public class ItemPopUpFragment extends DialogFragment {
    private static final String ARG_ITEM = "item";
    Unbinder unbinder;
    @BindView(R.id.relItem)
    RelativeLayout relItem;
    @BindView(R.id.imgItem)
    ImageView imgItem;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtCost)
    TextView txtCost;

    /**
     * The framework re-creates fragments through this no-argument constructor, so the item has to
     * come from the arguments bundle.
     */
    public ItemPopUpFragment() {
    }

    public static ItemPopUpFragment newInstance(ItemStoreModel item) {
        ItemPopUpFragment fragment = new ItemPopUpFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_up_item, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unbinder = ButterKnife.bind(this, view);
        // Only a fragment built by newInstance carries this argument.
        ItemStoreModel item = (ItemStoreModel) getArguments().getSerializable(ARG_ITEM);
        txtName.setText(item.getName());
        txtCost.setText(item.getCost());
        // Locker items carry their rarity in the type.
        String rarity = item.getRarity().isEmpty() ? item.getType() : item.getRarity();
        // Lower-casing makes "Epic" and "epic" pick the same background drawable.
        relItem.setBackgroundResource(Utilities.getDrawableBGItem(getActivity(), rarity.toLowerCase()));
        // An empty image URL skips loading. Exceptions from Picasso are ignored, so the item still
        // shows with its name and cost.
        if (!item.getImage_solid().isEmpty()) {
            try {
                Picasso.get().load(item.getImage_solid()).into(imgItem);
            } catch (Exception e) {
            }
        }
        return view;
    }

    @OnClick(R.id.popUpNoThanks)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
