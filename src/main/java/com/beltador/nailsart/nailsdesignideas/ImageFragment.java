/*
 * A full-screen dialog fragment that shows one nail design image with a close button. It takes no
 * arguments; the image URL comes from the shared static Constants.nailsImage, so a caller must set
 * that field before showing the fragment.
 */
package com.beltador.nailsart.nailsdesignideas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class ImageFragment extends DialogFragment {
    ImageView imageView;
    ImageView btnBack;
    ProgressBar progressBar;

    public static ImageFragment getInstance(){
        return new ImageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it has to be in place before the dialog is built.
        setStyle(STYLE_NORMAL,R.style.LoadingScreenTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_image, container,false);

        imageView=view.findViewById(R.id.image_dialog);
        btnBack=view.findViewById(R.id.close_fragment_dialog);
        progressBar=view.findViewById(R.id.progressbar_tattoo);

        // The URL is read each time the view is created, so it is whatever Constants.nailsImage
        // holds then, not when getInstance was called.
        GlideUtils.loadImageWithProgress(getContext(), imageView, Constants.nailsImage, progressBar);

        btnBack.setOnClickListener(v -> dismiss());

        return view;
    }
}
