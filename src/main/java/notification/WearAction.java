/*
 * Holds a parcelable snapshot of a notification action: its title, the owning package, the
 * PendingIntent to fire, its remote inputs and a generated-replies flag. sendReply turns the
 * stored RemoteInputData back into RemoteInput objects, answers all of them with one reply string
 * and fires the stored PendingIntent with that result.
 */
package notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.util.Log;

import java.util.ArrayList;

public class WearAction implements Parcelable {
	private final String title;
	private final String packageName;
	private final PendingIntent actionIntent;
	/**
	 * Final and created empty, so the Parcel constructor fills it in place with readTypedList
	 * instead of assigning it.
	 */
	private final ArrayList<RemoteInputData> remoteInputs = new ArrayList<>();
	private final boolean allowGeneratedReplies;

	public WearAction(Parcel in) {
		title = in.readString();
		packageName = in.readString();
		actionIntent = in.readParcelable(PendingIntent.class.getClassLoader());
		allowGeneratedReplies = in.readByte() != 0;
		// The read order (title, package, intent, flag, inputs) must match the write order in
		// writeToParcel.
		in.readTypedList(remoteInputs, RemoteInputData.CREATOR);
	}

	public WearAction(NotificationCompat.Action action, String packageName, boolean allowGeneratedReplies) {
		this.title = action.title.toString();
		this.packageName = packageName;
		actionIntent = action.actionIntent;
		// An action without remote inputs yields an empty list rather than null.
		if (action.getRemoteInputs() != null) {
			int size = action.getRemoteInputs().length;
			for (int i=0; i<size; i++) {
				remoteInputs.add(new RemoteInputData(action.getRemoteInputs()[i]));
			}
		}
		this.allowGeneratedReplies = allowGeneratedReplies;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(packageName);
		dest.writeParcelable(actionIntent, flags);
		dest.writeByte((byte) (allowGeneratedReplies ? 1 : 0));
		dest.writeTypedList(remoteInputs);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<WearAction> CREATOR = new Parcelable.Creator<WearAction>() {
		public WearAction createFromParcel(Parcel in) {
			return new WearAction(in);
		}

		public WearAction[] newArray(int size) {
			return new WearAction[size];
		}
	};

	/**
	 * Fills every remote input of this action with the reply and fires the action intent.
	 * @param context Context
	 * @param reply message to be sent
	 * @throws PendingIntent.CanceledException PendingIntent.CanceledException
	 */
	public void sendReply(Context context, String reply) throws PendingIntent.CanceledException {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		ArrayList<RemoteInput> inputs = new ArrayList<RemoteInput>();

		for (RemoteInputData remoteInput : remoteInputs) {
			Log.i("", "RemoteInput: " + remoteInput.getLabel());
			// Each result key gets the same reply; for inputs with keys a and b, the bundle holds
			// a=reply and b=reply.
			bundle.putCharSequence(remoteInput.getResultKey(), reply);
			RemoteInput.Builder builder = new RemoteInput.Builder(remoteInput.getResultKey());
			builder.setLabel(remoteInput.getLabel());
			builder.setChoices(remoteInput.getChoices());
			builder.setAllowFreeFormInput(remoteInput.isAllowFreeFormInput());
			builder.addExtras(remoteInput.getExtras());
			inputs.add(builder.build());
		}

		// With no remote inputs the arrays are empty, yet the intent is still sent below; a
		// cancelled PendingIntent throws CanceledException to the caller.
		RemoteInput.addResultsToIntent(inputs.toArray(new RemoteInput[inputs.size()]), intent, bundle);
		actionIntent.send(context, 0, intent);
	}
}
