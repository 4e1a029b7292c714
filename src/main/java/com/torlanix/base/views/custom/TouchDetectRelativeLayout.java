/*
 * A RelativeLayout carrying a boolean flag, true by default, that callers set and read. Nothing in
 * this class reads the flag except its getter.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TouchDetectRelativeLayout extends RelativeLayout{

    private boolean isHandle = true;

    public TouchDetectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsHandle(boolean isHandle){
        this.isHandle = isHandle;
    }

    public boolean getIsHandle(){
        return this.isHandle;
    }

}
