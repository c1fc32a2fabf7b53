package com.cynovia.common.ui.common.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.FeatureEnum;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class will load a list of applications to share an information to (email, facebook or twitter).
 * Each one of this will implements {@link ShareHandler} that will handle the data to be shared.
 */
public class ShareChooser implements AdapterView.OnItemClickListener
{

	private ShareItem shareItem;
	private List<ResolveInfo> shareInfos;
	private Activity activity;
	private Dialog dialog;
	private DialogInterface.OnDismissListener dismissListener;
	private Set<String> htmlPackages;
	
	private class ShareAdapter extends ArrayAdapter<ResolveInfo> {
		
		public ShareAdapter(Context context, List<ResolveInfo> infoResolvers) {
			super(context, ResourceIds.LayoutIds.share_selector_item, infoResolvers);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.share_selector_item, parent, false);
				// The holder is created once per inflated row and reused when the row is recycled.
				convertView.setTag(new ViewHolder(convertView));
			}
			ViewHolder holder = (ViewHolder)convertView.getTag();
			// The label and icon come from the application, not the activity, so two share
			// activities of one app look the same.
			holder.titleView.setText(getItem(position).activityInfo.applicationInfo.loadLabel(getContext().getPackageManager()));
			holder.iconView.setImageDrawable(getItem(position).activityInfo.applicationInfo.loadIcon(getContext().getPackageManager()));

			return convertView;
		}
		
		
	    private class ViewHolder {
	        private MGTextView titleView;
	        private ImageView iconView;
	        
	        public ViewHolder(View view) 
	        {
	        	titleView = (MGTextView)view.findViewById(ResourceIds.AppResourceIds.activity_title);
	        	iconView = (ImageView)view.findViewById(ResourceIds.AppResourceIds.activity_icon);
	        }
	    }
	}
	
	/**
	 * Load the list of applications that can share plain text.
	 * @param activity the activity where the chooser will be placed.
	 * @param shareItem the item to be shared.
	 */
	private void loadShareTargets(Activity activity, ShareItem shareItem)
	{
		this.activity = activity;
		// Load a list of "send-able" components with names.
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");

		//Remove the apps that are disabled by configuration.
		this.shareInfos = removeDisabledApps(activity.getPackageManager().queryIntentActivities(i, 0));

		htmlPackages = new HashSet<String>();
		// The same intent is queried again with only its type changed. This runs after the
		// plain-text query, so that list is unaffected. The package names found here later decide
		// which apps get an HtmlShare.
		i.setType("text/html");
		List<ResolveInfo> hmltInfos = activity.getPackageManager().queryIntentActivities(i, 0);
		for (ResolveInfo info : hmltInfos) {
			htmlPackages.add(info.activityInfo.packageName);
		}
		
		this.shareItem = shareItem;
	}
	
	
	/**
	 * Creates an instance of {@link ShareChooser}.
	 * @param activity the activity to be attached to.
	 * @param shareItem the item to be shared.
	 * @param emailOnly true to load only email applications to share.
	 */
	public ShareChooser(Activity activity, ShareItem shareItem, Boolean emailOnly) 
	{
		// The flag is unboxed here, so a null emailOnly throws a NullPointerException; callers
		// must pass true or false.
		if(emailOnly)
		{
			loadEmailTargets(activity, shareItem);
		}
		else
		{
			loadShareTargets(activity, shareItem);
		}
	}
	
	/**
	 * Load only email applications.
	 * @param activity the activity where it will be show the applications.
	 * @param shareItem the item to be passed to each applications to share its data.
	 */
	private void loadEmailTargets(Activity activity, ShareItem shareItem)
	{
		this.activity = activity;
		Intent i = new Intent(Intent.ACTION_SEND);
		// This MIME type limits the results to apps that handle email messages.
		i.setType("message/rfc822");

		this.shareInfos = removeDisabledApps(activity.getPackageManager().queryIntentActivities(i, 0));

		htmlPackages = new HashSet<String>();
		// The same HTML lookup as for general targets, so email apps that accept text/html are
		// also routed to HtmlShare.
		i.setType("text/html");
		List<ResolveInfo> hmltInfos = activity.getPackageManager().queryIntentActivities(i, 0);
		for (ResolveInfo info : hmltInfos) {
			htmlPackages.add(info.activityInfo.packageName);
		}
		
		this.shareItem = shareItem;
	}
	
	/**
	 * Show the dialog. 
	 */
	public void show()
	{
		// With no targets, a toast is shown and no dialog is built, so onItemClick can only fire
		// while a dialog exists.
		if (!this.shareInfos.isEmpty())
		{
			LayoutInflater inflater = LayoutInflater.from(activity);
			ListView shareList = (ListView) inflater.inflate(ResourceIds.LayoutIds.share_selector_dialog, null);
			shareList.setOnItemClickListener(this);
	
			ArrayAdapter<ResolveInfo> adapter = new ShareAdapter(activity, shareInfos);
			shareList.setAdapter(adapter);

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
			dialogBuilder.setTitle(T.generalAlerts.shareTitle);
			dialogBuilder.setView(shareList);
	
			dialog = dialogBuilder.create();
	
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() 
			{
	
				@Override
				public void onDismiss(DialogInterface dialog) 
				{
					// The field is cleared on every dismissal, whether from a row click or from
					// cancelling, before any outside listener is told.
					ShareChooser.this.dialog = null;
					if (dismissListener != null)
					{
						dismissListener.onDismiss(dialog);
					}
				}
			});
	
			dialog.show();
		}
		else
		{
			Toast.makeText(activity, "No social apps", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// The dialog is closed before the handler runs. The position indexes shareInfos directly
		// because the adapter was built from that same list.
		dialog.dismiss();
		shareTo(shareInfos.get(position), shareItem);
	}

	/**
	 * Pass the item to the handler that matches the chosen application.
	 * @param resolveInfo the information of the app.
	 * @param shareItem the item to be shared.
	 */
	protected void shareTo(ResolveInfo resolveInfo, ShareItem shareItem) 
	{
		createHandler(resolveInfo).share(resolveInfo, shareItem);
	}
	
	/**
	 * Get the name of the application.
	 * @param resolveInfo the information of the app.
	 * @return the name.
	 */
	public String getTargetName(ResolveInfo resolveInfo) 
	{
		// This follows the same order as createHandler, so the name matches the handler that would
		// be chosen.
		if (isFacebook(resolveInfo)) 
		{
			return "Facebook";
		} 
		else if (isTwitter(resolveInfo)) 
		{
			return "Twitter";
		}
		else if (isEmail(resolveInfo)) 
		{
			return "Email";
		}
		// Unrecognised apps are reported by package name, for example "Unknown:com.example.app".
		return "Unknown:"+ resolveInfo.activityInfo.packageName;
	}
	

	/**
	 * @param resolveInfo the information of the app.
	 * @return true if the application to share is facebook.
	 */
	private boolean isFacebook(ResolveInfo resolveInfo) 
	{
		return resolveInfo.activityInfo.packageName.equalsIgnoreCase("com.facebook.katana");
	}
	
	/**
	 * @param resolveInfo the information of the app.
	 * @return true if the application to share is twitter.
	 */
	private boolean isTwitter(ResolveInfo resolveInfo) 
	{
		return resolveInfo.activityInfo.packageName.equalsIgnoreCase("com.twitter.android");
	}

	/**
	 * @param resolveInfo the information of the app.
	 * @return true if the application to share is email.
	 */
	private boolean isEmail(ResolveInfo resolveInfo) 
	{
		return resolveInfo.activityInfo.packageName.equalsIgnoreCase("com.google.android.email");
	}

	/**
	 * @param resolveInfo the information of the app.
	 * @return true if the application to share supports HTML
	 */
	private boolean isHtmlCapable(ResolveInfo resolveInfo) 
	{
		return htmlPackages.contains(resolveInfo.activityInfo.packageName);
	}

	/**
	 * Create the proper handler for each application.
	 * @param resolveInfo the information of the app.
	 * @return the ShareHandler.
	 */
	private ShareHandler createHandler(ResolveInfo resolveInfo) 
	{
		Log.d("dani", "packageName = " + resolveInfo.activityInfo.packageName);
		Log.d("dani", "name = " + resolveInfo.activityInfo.name);
		ShareHandler shareHandler;
		// Facebook, Twitter and the email package are checked before HTML support, so they always
		// get their own handler even when they also accept text/html. Any other app falls back to
		// HTML, then to plain text.
		if (isFacebook(resolveInfo)) {
			shareHandler = new FacebookFeedShare(activity);
		} else if (isTwitter(resolveInfo)) {
			shareHandler = new TwitterShare(activity);
		}  else if (isEmail(resolveInfo)) {
			shareHandler = new EmailShare(activity);
		}  else if (isHtmlCapable(resolveInfo)) {
			shareHandler = new HtmlShare(activity);
		} else {
			shareHandler = new PlainShare(activity);
		}
		return shareHandler;
	}
	
	/**
	 * Filter the applications that have been disabled by config.
	 * @param availableApps the list of the available apps.
	 * @return the list filtered.
	 */
	private List<ResolveInfo> removeDisabledApps(List<ResolveInfo> availableApps) 
	{
		// The list is filtered in place and the same list is returned. After a removal the index
		// steps back one, so the element that shifted into slot i is still checked.
		for(int i=0;i<availableApps.size();i++)
		{
			if(!ConfigManager.isFeatureEnabled(FeatureEnum.FacebookSharing) && "com.facebook.katana".contains(availableApps.get(i).activityInfo.packageName))
			{
				availableApps.remove(i);
				i--;
			}
			else if(!ConfigManager.isFeatureEnabled(FeatureEnum.TwitterShare) && "com.twitter.android".contains(availableApps.get(i).activityInfo.packageName))
			{
				availableApps.remove(i);
				i--;
			}
		}
		return availableApps;
	}

	/**
	 * Interface called when the image has been written in disk.
	 */
	public interface UriCallback 
	{
		/**
		 * Method called when the image has been written in disk.
		 * @param uri the path of the image. 
		 */
		void onUri(Uri uri);
	}


	/**
	 * The content URI another app reads a PDF of the app's cache folder by, through the file
	 * provider that res/xml/pdf_paths.xml sets up.
	 */
	public static Uri pdfUri(Context context, File file) {
		return FileProvider.getUriForFile(context, context.getPackageName() + ".pdf", file);
	}

	/**
	 * Take a bitmap and write it in a file. Useful to share images. 	
	 * @param context the context needed to write in memory.
	 * @param bitmap te bitmap that will be saved.
	 * @param listener the listener that will be called when the application finish to write it.
	 */
	public static void shareImage(final Context context, final Bitmap bitmap, final UriCallback listener) 
	{
		new AsyncTask<Void, Void, File>() 
		{

			@Override
			protected File doInBackground(Void... params) 
			{
				// The file name is fixed, so each call overwrites the previous image in the
				// external cache directory.
				File file = new File(context.getExternalCacheDir(), "share.jpg");
				try 
				{
					FileOutputStream fos = new FileOutputStream(file);
					// JPEG at quality 100, the highest the compressor accepts.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.close();
				} 
				catch (FileNotFoundException e) 
				{
					// On a write failure the task returns null instead of a file.
					file = null;
				} 
				catch (IOException e) 
				{
					file = null;
				}
				return file;
			}

			// This runs on the main thread after the background write has finished.
			protected void onPostExecute(File result) 
			{
				super.onPostExecute(result);
				if (listener != null) 
				{
					listener.onUri(result != null ? Uri.fromFile(result) : null);
				}
			};

		}.execute();
	}
}
