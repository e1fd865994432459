package com.jallerex.plan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jallerex.plan.R;

public class GuideImageFragment extends Fragment {

    private int imageResId;
    ImageView imageView;

    /**
     * imageResId is kept in the arguments, so a fragment the system recreates gets it back.
     */
    @SuppressLint("ValidFragment")
    public GuideImageFragment(int imageResId) {
        Bundle args = new Bundle();
        args.putInt("imageResId", imageResId);
        setArguments(args);
    }

    /**
     * The system recreates the fragment through this constructor and restores its arguments.
     */
    public GuideImageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_image, container,false);
        imageView = (ImageView) view.findViewById(R.id.frg_image);
        imageResId = getArguments() == null ? 0 : getArguments().getInt("imageResId");
        imageView.setImageResource(imageResId);
        // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }
}
