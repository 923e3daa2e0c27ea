// Stand-in for BGA PhotoPicker (cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity): a plain
// activity showing the current photo of the list (loaded with Glide) full screen. IntentBuilder puts the
// photos and the current position into the Intent's extras.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * IntentBuilder's extras are read back once in onCreate, where a missing position counts as 0 and
 * a missing list or out-of-range position leaves the view empty instead of failing; any tap on the
 * image closes the activity.
 */
public class BGAPhotoPreviewActivity extends Activity {
    public static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    public static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public IntentBuilder previewPhoto(String photoPath) {
            ArrayList<String> photos = new ArrayList<>();
            photos.add(photoPath);
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        int position = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        if (photos != null && position >= 0 && position < photos.size()) {
            Glide.with(this).load(photos.get(position)).into(imageView);
        }
        imageView.setOnClickListener(v -> finish());
    }
}
