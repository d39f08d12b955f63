/*
 * Lists image files in a folder, sends them to the view as unselected Image items, and keeps the
 * images the user picks, up to a maximum. The view calls selectImage on each toggle; a pick beyond
 * the limit is refused and reported back so the view can undo the mask. getPickedImages returns
 * the live list, not a copy.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.picker;

import android.view.View;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PickerPresenter implements PickerContract.Presenter {

    private static final String TAG = "PickerPresenter";
    private PickerContract.View mView;
    private ArrayList<Image> mSelectedImages = new ArrayList<>();
    /**
     * Applies until setMaxSelectedCount is called, which the fragment does before the first load.
     */
    private int mMaxSelectedCount = 6;

    PickerPresenter(PickerContract.View view) {
        mView = view;
        mView.setPresenter(this);
        start();
    }


    @Override
    public void start() {
    }

    @Override
    public void loadImages(String folderDir) {
        mView.showProgress();

        File file = new File(folderDir);
        String[] names = file.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Suffix match is case-sensitive, so a name like PHOTO.JPG is skipped.
                return name.endsWith(".jpg")
                        || name.endsWith(".png")
                        || name.endsWith(".jpeg");
            }
        });
        // list() returns null when the folder is missing or unreadable
        List<String> stringList = names == null ? new ArrayList<String>() : Arrays.asList(names);
        List<Image> images = new ArrayList<>();
        for (String name : stringList) {
            Image image = new Image(folderDir + "/" + name);
            // A folder's images start unselected; the picker's binder keeps the flag in step.
            image.isSelected = false;
            images.add(image);
        }

        mView.hideProgress();
        mView.showImages(images);
    }

    @Override
    public void clearSelectedImages() {
        mSelectedImages.clear();
    }

    @Override
    public void selectImage(View maskView, Image image, boolean isSelect) {
        // With a limit of 6 and 6 already picked, a seventh select is rejected and nothing is
        // added; deselects always pass.
        if (isSelect && mSelectedImages.size() >= mMaxSelectedCount) {
            mView.onSelectOverMax(maskView);
            return;
        }
        if (isSelect) {
            mSelectedImages.add(image);
        } else {
            // Image does not override equals, so removal matches the same object instance the
            // binder passed in.
            mSelectedImages.remove(image);
        }
    }

    @Override
    public void setMaxSelectedCount(int count) {
        mMaxSelectedCount = count;
    }

    @Override
    public ArrayList<Image> getPickedImages() {
        return mSelectedImages;
    }
}
