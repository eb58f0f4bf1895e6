/*
 * Captures the fields of a support-library RemoteInput (label, result key, choices, free-form
 * flag, extras) in a Parcelable, so it can be passed in a Parcel and later rebuilt into a
 * RemoteInput. One constructor copies from a live RemoteInput. The other reads the fields back in
 * the exact order that writeToParcel writes them.
 */
package notification;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.RemoteInput;

public class RemoteInputData implements Parcelable {
	private String label;
	private String resultKey;
	/**
	 * Starts empty, so a null choice list passed to setChoices leaves an empty array rather than
	 * null.
	 */
	private String[] choices = {};
	private boolean allowFreeFormInput;
	private Bundle extras;

	public RemoteInputData(Parcel in) {
		label = in.readString();
		resultKey = in.readString();
		choices = in.createStringArray();
		// The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
		allowFreeFormInput = in.readByte()!=0;
		extras = in.readParcelable(Bundle.class.getClassLoader());
	}

	public RemoteInputData(RemoteInput remoteInput) {
		// Calls toString on the label, so the RemoteInput must have a non-null label.
		this.label = remoteInput.getLabel().toString();
		this.resultKey = remoteInput.getResultKey();
		this.setChoices(remoteInput.getChoices());
		this.allowFreeFormInput = remoteInput.getAllowFreeFormInput();
		this.extras = remoteInput.getExtras();
	}

	public void setChoices(CharSequence[] choicesCs) {
		if (choicesCs != null) {
			int size = choicesCs.length;
			choices = new String[choicesCs.length];
			for (int i = 0; i < size; i++) {
				choices[i] = choicesCs[i].toString();
			}
		}
	}

	public String getResultKey() {
		return resultKey;
	}

	public String getLabel() {
		return label;
	}

	public CharSequence[] getChoices() {
		return choices;
	}

	public boolean isAllowFreeFormInput() {
		return allowFreeFormInput;
	}

	public Bundle getExtras() {
		return extras;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(label);
		dest.writeString(resultKey);
		dest.writeStringArray(choices);
		dest.writeByte((byte) (allowFreeFormInput ? 1 : 0));
		dest.writeParcelable(extras, flags);
	}

	public static final Parcelable.Creator<RemoteInputData> CREATOR = new Parcelable.Creator<RemoteInputData>() {
		public RemoteInputData createFromParcel(Parcel in) {
			return new RemoteInputData(in);
		}

		public RemoteInputData[] newArray(int size) {
			return new RemoteInputData[size];
		}
	};
}
