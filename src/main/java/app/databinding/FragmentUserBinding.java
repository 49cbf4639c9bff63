/*
 * Holds the profile layout's views for data binding. The constructor passes the binding arguments
 * to ViewDataBinding, stores each view argument in a public final field, and then derives the two
 * button fields: one reuses a passed view, the other is looked up under the root. inflate creates
 * the binding through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hello_bcs.live_exam.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Base binding of fragment_user (the profile tab), built as ProfileBinding.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
    public final LinearLayout btnSignIn;
    public final LinearLayout examLayout;
    public final TextView labelArcExamParticipatedList;
    public final TextView labelEditSubject;
    public final TextView labelEmpty;
    public final TextView labelLiveExamParticipatedList;
    public final TextView labelName;
    public final CircleImageView labelProfilePic;
    public final TextView labelSubject;
    public final TextView labelTotalParticipatedExam;
    public final RecyclerView listArcResult;
    public final RecyclerView listResult;
    public final MaterialProgressBar progressBar;
    public final LinearLayout userLayout;
    /** The profile's sign-in (guest to Google) and sign-out buttons. */
    public final View signInButton;
    public final View signOutButton;

    public FragmentUserBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout btnSignIn, LinearLayout examLayout, TextView labelArcExamParticipatedList,
            TextView labelEditSubject, TextView labelEmpty, TextView labelLiveExamParticipatedList,
            TextView labelName, CircleImageView labelProfilePic, TextView labelSubject,
            TextView labelTotalParticipatedExam, RecyclerView listArcResult, RecyclerView listResult,
            MaterialProgressBar progressBar, LinearLayout userLayout) {
        super(bindingComponent, root, localFieldCount);
        this.btnSignIn = btnSignIn;
        this.examLayout = examLayout;
        this.labelArcExamParticipatedList = labelArcExamParticipatedList;
        this.labelEditSubject = labelEditSubject;
        this.labelEmpty = labelEmpty;
        this.labelLiveExamParticipatedList = labelLiveExamParticipatedList;
        this.labelName = labelName;
        this.labelProfilePic = labelProfilePic;
        this.labelSubject = labelSubject;
        this.labelTotalParticipatedExam = labelTotalParticipatedExam;
        this.listArcResult = listArcResult;
        this.listResult = listResult;
        this.progressBar = progressBar;
        this.userLayout = userLayout;
        // signInButton and btnSignIn are the same view object, so a listener set through either
        // one applies to both.
        this.signInButton = btnSignIn;
        // signOutButton is not a constructor argument but is found by id under root. findViewById
        // returns null when no view under root has that id, and the field is then null.
        this.signOutButton = root.findViewById(R.id.signOutButton);
    }

    public static FragmentUserBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // The cast is needed because inflateInternal returns a plain ViewDataBinding. The final
        // null is the binding component argument.
        return (FragmentUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user,
                root, attachToRoot, null);
    }
}
