/*
 * A custom header view declared in XML. It reads a single HeadString attribute, inflates its own
 * layout into itself and shows that text in one TextView. The text is set once, in the
 * constructor.
 */
package com.torlanix.servicedescription;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.R;

public class ServiceDescriptionHeadView extends RelativeLayout{
	private String headText;

	public ServiceDescriptionHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray  typedArraySpec =  
				getContext().obtainStyledAttributes(
						attrs,
						R.styleable.ServiceDescriptionHeadView,
						0, 0);
		headText = typedArraySpec.getString(R.styleable.ServiceDescriptionHeadView_HeadString);
		
		// The TypedArray is released before inflation; only the copied string is used afterwards.
		typedArraySpec.recycle();
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View viewContent = inflater.inflate(R.layout.service_description_head_view, this, true);
		
		TextView headView = (TextView)viewContent.findViewById(R.id.service_description_head);

		headView.setText(headText);
	}
}
