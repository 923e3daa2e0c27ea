// Stand-in for JCameraView 1.1.x (com.cjt2325.cameralibrary.JCameraView): the camera is a device part,
// and the app only binds a view of this type from its layout, so this is a plain view usable from XML.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JCameraView extends FrameLayout {

    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
