/*
 * Shows a record's file, named by the last segment of its htmlUrl, from the download directory,
 * downloading it first if it is not there. PDFs are drawn in the embedded PDFView with a page
 * counter, and any other file goes to OpenFilesTool. The download runs as request type 10 on the
 * activity's handler, and the activity passes the result back to callBack. setIndexDetailsModels
 * and onCreateView can run in either order; whichever one finds both the record and the views in
 * place starts download.
 */
package com.ixlavik.tsahapp.ui.image;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlavik.App.MipController.NetRequestController;
import com.ixlavik.GlobalState;
import com.ixlavik.core.Tools.FileManager.FileInfo;
import com.ixlavik.core.Tools.NetWorkManager.NetRequestUtils.baseEngine.NetTask.NetTask;
import com.ixlavik.core.Tools.Utils.OpenFilesTool;
import com.ixlavik.tsahapp.R;
import com.ixlavik.tsahapp.models.IndexDetailsModels;
import com.ixlavik.tsahapp.ui.BaseFragment;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;

/**
 * 文件内容
 */
public class IndicatorClassDetailsFileFragment extends BaseFragment implements
		OnPageChangeListener, OnLoadCompleteListener {

	private View view;
	private PDFView pdfView;
	private TextView textView;
	private IndexDetailsModels indexDetailsModels;
	private String openType, fileName,  filePath;
	private File file;
	private NetTask mGetFile;
	private Handler mHandler;
	/**
	 * The page shown: reset to 1 for each newly displayed file and updated on every page change.
	 */
	private Integer pageNumber = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.detail_activity_file, null);
		initView();

		if (indexDetailsModels != null) {
			download();
		}
		return view;
	}

	private void initView() {
		pdfView = (PDFView) view.findViewById(R.id.pdfview);
		textView = (TextView) view.findViewById(R.id.num_pages_textView1);
	}

	/**
	 * The handler is kept for the download request; if the views already exist, the file is
	 * fetched or shown right away.
	 */
	public void setIndexDetailsModels(IndexDetailsModels indexDetailsModels,
			Handler handler) {
		this.indexDetailsModels = indexDetailsModels;
		this.mHandler = handler;

		if (pdfView != null && textView != null) {
			download();
		}
	}

	private void download() {
		// The file name is the last path segment of htmlUrl, so "a/b/report.pdf" gives
		// "report.pdf". A ".pdf" ending in any case sets openType; any other ending clears it.
		String[] names = this.indexDetailsModels.getHtmlUrl().split("/");
		fileName = names[names.length - 1];
		if (fileName.toLowerCase().endsWith(".pdf")) {
			openType = "pdf";
		} else {
			openType = null;
		}
		file = new File(GlobalState.DOWNLOAD_FILE_DIR, fileName);
		// A file already present is reused without asking the server again, including for a later
		// record whose htmlUrl ends in the same file name.
		if (file != null && file.exists()) {
			this.filePath = file.getPath();
			if ("pdf".equals(openType) || "PDF".equals(openType)) {
				display(filePath, true);
			} else {
				OpenFilesTool.openFile(
						this.activity,
						file.getPath());
			}
		} else {
			// The activity's onPostHandle routes the type-10 answer to callBack, which dismisses
			// this dialog.
			this.mWaitDialog.show();

			FileInfo mFileInfo = new FileInfo();
			mFileInfo.setFiletitle(fileName);
			mFileInfo.setFiletype(openType);
			mFileInfo.setFilepath(file.getPath());

			mFileInfo.setFileDownloadUrl(this.indexDetailsModels.getHtmlUrl());
			if (mFileInfo != null) {
				mGetFile = NetRequestController.sendDownloadFileWithUrlServlet(
						null, mHandler, 10, this.indexDetailsModels.getHtmlUrl(),
						mFileInfo);
			}
		}
	}

	private void display(String pdfPath, boolean jumpToFirstPage) {
		if (jumpToFirstPage)
			pageNumber = 1;

		// The path stays on screen until the first page change replaces it with the counter.
		textView.setText(filePath);

		pdfView.fromFile(new File(pdfPath)).defaultPage(pageNumber).showMinimap(true)
				.enableSwipe(true).onLoad(this).onPageChange(this).swipeVertical(true)
				.load();
	}

	public void callBack(Object objBody) {
		mWaitDialog.dismiss();
		mGetFile = null;
		// objBody is cast to FileInfo; when it is null, only the dialog dismissal and the cleared
		// task take effect.
		FileInfo fileInfo = (FileInfo) objBody;
		if (fileInfo != null) {
			filePath = fileInfo.filepath;
			openType = fileInfo.filetype;
			if ("pdf".equals(openType) || "PDF".equals(openType)) {
				display(filePath, true);
			} else {
				OpenFilesTool.openFile(
						this.activity,
						file.getPath());
			}
		}
	}

	@Override
	public void loadComplete(int nbPages) {
	}

	@Override
	public void onPageChanged(int page, int pageCount) {
		pageNumber = page;
		// For example, page 3 of 12 shows "3 / 12".
		textView.setText(String.format("%s / %s", page, pageCount));
	}

}
