/*
 * A custom view declared in XML that reads three string attributes for a head, a description and a
 * reference. It inflates its own child layout into itself and shows each string in its own
 * TextView. Only the reference TextView is kept as a field, so that hideReference can remove it
 * from the layout later.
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

public class ServiceDescriptionChildView extends RelativeLayout{
	private String headText;
	private String descriptionText;
	private String referenceText;
	private TextView referenceView;

	public ServiceDescriptionChildView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray  typedArraySpec =  
				getContext().obtainStyledAttributes(
						attrs,
						R.styleable.ServiceDescriptionChildView,
						0, 0);
		// An attribute missing from the XML gives null here.
		headText = typedArraySpec.getString(R.styleable.ServiceDescriptionChildView_childHeadString);
		descriptionText = typedArraySpec.getString(R.styleable.ServiceDescriptionChildView_childDescripString);
		referenceText = typedArraySpec.getString(R.styleable.ServiceDescriptionChildView_childRefString);
		
		// The TypedArray is released once the three strings are read; it must not be used after
		// recycle.
		typedArraySpec.recycle();
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View viewContent = inflater.inflate(R.layout.service_description_child_view, this, true);
		
		TextView headView = (TextView)viewContent.findViewById(R.id.service_description_child_head);
		TextView descriptionView = (TextView)viewContent.findViewById(R.id.service_description_child_des);
		referenceView = (TextView)viewContent.findViewById(R.id.service_description_child_ref);		

		headView.setText(headText);
		descriptionView.setText(descriptionText);
		referenceView.setText(referenceText);
	}
	/**
	 * GONE removes the reference line from layout as well as from sight.
	 */
	public final void hideReference(){
		referenceView.setVisibility(View.GONE);
	}
}
