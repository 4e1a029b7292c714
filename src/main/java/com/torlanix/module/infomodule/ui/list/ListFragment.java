/*
 * Shows a paged list of one info type (article, album or video), chosen by the type argument.
 * onCreate injects the adapter and presenter and reads the type and title; onCreateView attaches
 * the fragment to the presenter and runs setupList. onResume fetches the first page while the
 * adapter is empty, and scrolling triggers onLoadMore for the next page, starting at the adapter's
 * current count. The presenter answers with showItems, appendItems, showEmpty or showError, and
 * showItems and appendItems work on one list shared with the adapter.
 */
package com.torlanix.module.infomodule.ui.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.navigator.argument.InfoModuleListArgumentProvider;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.base.views.common.ScrollListener;
import com.torlanix.base.views.custom.LoadMoreScrollListener;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.infomodule.InfoModuleRegistry;
import com.torlanix.module.infomodule.R;
import com.torlanix.module.infomodule.ui.RecommendationAdapter;
import com.torlanix.module.infomodule.ui.RecommendationItemDecoration;
import com.torlanix.module.infomodule.ui.model.InfoModuleItem;
import com.torlanix.views.TorlanixEmptyView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ListFragment extends DisposableFragment implements
		LoadMoreScrollListener.OnLoadMoreListener,
		ListContract.InfoListView {
	@Inject
	public RecommendationAdapter adapter;
	@Inject
	public ListPresenter presenter;
	/**
	 * After showItems this is the same list the adapter holds, so appendItems grows the adapter's
	 * rows in place.
	 */
	private List<InfoModuleItem> items = new ArrayList<>();

	private RecyclerView recyclerView;
	private TorlanixEmptyView emptyView;

	private String contentType;
	private String title;

	/**
	 * Packs the type and title into arguments through the same provider builder whose reader
	 * onCreate and InfoModuleListActivity use.
	 */
	public static ListFragment newInstance(String type, String title) {

		ListFragment fragment = new ListFragment();

		InfoModuleListArgumentProvider.Builder argumentBuilder
				= new InfoModuleListArgumentProvider.Builder();
		argumentBuilder.setType(type)
				.setActionbarTitle(title);

		fragment.setArguments(argumentBuilder.bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection and argument parsing happen here, before onCreateView, so setupList and
		// onResume find the presenter, adapter, type and title ready.
		InfoModuleRegistry.getInstance().component
				.createListBuilder()
				.setRetrofitApi(apiRequestManager)
				.build()
				.injectMembers(this);

		InfoModuleListArgumentProvider infoModuleListArgument =
				new InfoModuleListArgumentProvider(getArguments());
		contentType = infoModuleListArgument.getType();
		title = infoModuleListArgument.getActionbarTitle();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.infomodule_list_main, container, false);
		recyclerView = view.findViewById(R.id.info_module_recyclerview);
		emptyView = view.findViewById(R.id.info_module_empty_img);
		// Attaching the view first lets the presenter's later callbacks reach this fragment.
		presenter.view = this;
		presenter.view.setupList();
		return view;
	}

	@Override
	public final void setupList() {
		// Types are matched against the enum names ignoring case; a type that matches none sets no
		// empty image.
		if (InfoModuleType.Article.name().equalsIgnoreCase(contentType)) {
            emptyView.setEmptyImage(R.drawable.bg_null_infocontent);
        } else if (InfoModuleType.Album.name().equalsIgnoreCase(contentType)) {
            emptyView.setEmptyImage(R.drawable.bg_null_album);
        } else if (InfoModuleType.Video.name().equalsIgnoreCase(contentType)) {
            emptyView.setEmptyImage(R.drawable.bg_null_info_video);
        }
		if(this.getParentFragment() == null) {
            setActionBarTitle(title);
        }
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		// Scroll events pass through ScrollListener to a LoadMoreScrollListener that has this
		// fragment as its OnLoadMoreListener.
		LoadMoreScrollListener loadMoreScrollListener = new LoadMoreScrollListener(this);
		ScrollListener scrollListener = new ScrollListener(loadMoreScrollListener);
		recyclerView.setOnScrollListener(scrollListener);
		// Unlike the recommendation screen, the top offset here is always middle_margin_top,
		// whether nested or not.
		int topOffset = DisplayUtils.getDimenPixelSize(R.dimen.middle_margin_top);
		recyclerView.addItemDecoration(new RecommendationItemDecoration(topOffset));
		recyclerView.setAdapter(adapter);
		// Tapping a row opens its link with the item's id and the title from the arguments.
		adapter.listener = item -> ExternalLinks.openLink(getActivity(), item.getId(), item.getLink(), title);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (InfoModuleType.Article.name().equalsIgnoreCase(contentType)) {
			AnalyticsTracker.trackView(getString(R.string.fa_article), null, null);
		} else if (InfoModuleType.Album.name().equalsIgnoreCase(contentType)) {
			AnalyticsTracker.trackView(getString(R.string.fa_album), null, null);
		} else if (InfoModuleType.Video.name().equalsIgnoreCase(contentType)) {
			AnalyticsTracker.trackView(getString(R.string.fa_video), null, null);
		}
		// Fetches from offset 0 only while the adapter reports no rows, so resuming a filled list
		// keeps it and sends no request.
		if (adapter.getItemCount() == 0) {
			presenter.fetchItems(0, contentType, false);
		}
	}

	@Override
	public void onLoadMore() {
		// The current row count becomes the next offset; for example, with 100 rows shown this
		// asks for rows starting at index 100.
		presenter.fetchItems(adapter.getItemCount(), contentType, true);
	}

	@Override
	public void showItems(List<InfoModuleItem> items) {
		emptyView.hide();
		recyclerView.setVisibility(View.VISIBLE);
		// Keeps the presenter's list itself, not a copy, and gives that same list to the adapter.
		this.items = items;
		adapter.items = this.items;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void appendItems(List<InfoModuleItem> items) {
		// Adds to the list shared with the adapter; before any showItems this is the fragment's
		// own initial list, which this code has not given to the adapter.
		this.items.addAll(items);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showError(String message) {
		Context context = this.getContext();
		// The dialog cannot be closed with back or an outside tap; its OK button has no listener
		// and only closes the dialog.
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(context.getString(R.string.ok), null)
				.setCancelable(false)
				.show();
	}

	@Override
	public void showEmpty() {
		emptyView.show();
		recyclerView.setVisibility(View.GONE);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Screen tracking runs only when standalone, while onResume's view tracking also runs when
		// nested.
		if (this.getParentFragment() == null) {
			if (InfoModuleType.Article.name().equalsIgnoreCase(contentType)) {
				String ga350 = this.getString(R.string.ga_infomodule_detail);
				AnalyticsProxy.getInstance().trackScreen(ga350);
			} else if (InfoModuleType.Album.name().equalsIgnoreCase(contentType)) {
				String ga350 = this.getString(R.string.ga_infomodule_album_detail);
				AnalyticsProxy.getInstance().trackScreen(ga350);
			} else if (InfoModuleType.Video.name().equalsIgnoreCase(contentType)) {
				String ga350 = this.getString(R.string.ga_infomodule_video_detail);
				AnalyticsProxy.getInstance().trackScreen(ga350);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.view = null;
	}

	/**
	 * Returns the class name for use as this fragment's tag.
	 */
	public static String getFragmentTag() {
		return ListFragment.class.getName();
	}
}
