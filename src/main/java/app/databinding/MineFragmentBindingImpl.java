/*
 * Binds the profile screen to a MineViewModel and a MineFragment.ClickProxy. The view model's user
 * and task-statistics LiveData are observed as local fields 0 and 1. Their changes, and both
 * setters, OR bits into mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits, recomputes only the affected groups (user text, avatar and VIP visibility; four task
 * counts) and writes them to the views. Nine click listeners are attached on a full rebind and
 * route through _internalCallbackOnClick, which reads the current click proxy at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.OnClickListener;

import com.ralvero.xj.R;
import com.ralvero.xj.ui.mine.MineFragment;
import com.ralvero.xj.ui.mine.MineViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.data.UserBean;
import com.norbevex.basal.model.bean.DoingBean;
import com.norbevex.basal.model.bean.DoneBean;
import com.norbevex.basal.model.bean.TaskStatisticsBean;
import com.norbevex.basal.utils.DataBindUtils;
import com.norbevex.basal.utils.TextBindUtils;
import com.norbevex.basal.widget.DoubleTextView;

public class MineFragmentBindingImpl extends MineFragmentBinding implements OnClickListener.Listener {
    /**
     * Slots 15 to 20 hold views reached only by ID. Slots 1 to 14 are views mapBindings finds by
     * their binding tags, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    /**
     * Each callback is an OnClickListener that carries an id from 1 to 9, which
     * _internalCallbackOnClick switches on. They are created once in the constructor and attached
     * in executeBindings.
     */
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback3;
    // 0x1: user changed, 0x2: task info changed, 0x4: view model set, 0x8: click proxy set, 0x10: full rebind
    public long mDirtyFlags;
    /**
     * The slot-4 ImageView, shown only when the user's VIP grade is above zero.
     */
    public final ImageView mboundView4;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 15);
        sViewsWithIds.put(R.id.view_top, 16);
        sViewsWithIds.put(R.id.cv_finished, 17);
        sViewsWithIds.put(R.id.rv_mine_finished, 18);
        sViewsWithIds.put(R.id.rv_mine_doing, 19);
        sViewsWithIds.put(R.id.rv_mine_menus, 20);
    }

    public MineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 21 slots: the root, 14 tagged views and the 6 IDs above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, null, sViewsWithIds));
    }

    private MineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 (user LiveData) and 1 (task
        // statistics LiveData). The casts fix each slot's view type and follow the base
        // constructor's parameter order, not slot order, so changing the layout's tags or IDs
        // means updating these indices.
        super(bindingComponent, view, 2, (CardView) bindings[17], (RoundedImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (AppCompatImageView) bindings[7], (RecyclerView) bindings[19], (RecyclerView) bindings[18], (RecyclerView) bindings[20], (View) bindings[15], (DoubleTextView) bindings[14], (DoubleTextView) bindings[12], (DoubleTextView) bindings[10], (DoubleTextView) bindings[11], (TextView) bindings[13], (TextView) bindings[9], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[16]);
        this.mDirtyFlags = -1L;
        // Clears the binding tags from views found by tag so they don't stay behind as ordinary
        // view tags.
        this.avatarImage.setTag(null);
        this.messageImage.setTag(null);
        this.settingsImage.setTag(null);
        this.vipImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.doingImageCountText.setTag(null);
        this.artistCountText.setTag(null);
        this.doneImageCountText.setTag(null);
        this.styleCountText.setTag(null);
        this.doingMoreText.setTag(null);
        this.finishedMoreText.setTag(null);
        this.openVipText.setTag(null);
        this.nicknameText.setTag(null);
        this.vipDueDateText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The listeners must exist before invalidateAll, because the first full rebind attaches
        // them.
        this.mCallback8 = new OnClickListener(this, 8);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback9 = new OnClickListener(this, 9);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback6 = new OnClickListener(this, 6);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback7 = new OnClickListener(this, 7);
        this.mCallback3 = new OnClickListener(this, 3);
        // Sets the full-rebind bit 0x10 and schedules the first executeBindings, which attaches
        // the listeners and fills every view.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for local field 0. fieldId 0 is the whole-value change
     * LiveData reports, so it marks bit 0x1 and returns true to have the library schedule a
     * rebind; any other field id is ignored.
     */
    private boolean onChangeViewModelGetUser(MutableLiveData<UserBean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same as the user handler but for local field 1; it marks bit 0x2 so only the task-count
     * group is recomputed.
     */
    private boolean onChangeViewModelGetUserTaskInfo(MutableLiveData<TaskStatisticsBean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean hasProxy;
        switch (sourceId) {
            case 1:
                MineFragment.ClickProxy clickProxy = this.mClickProxy;
                hasProxy = clickProxy != null;
                if (hasProxy) {
                    clickProxy.toMessagePage();
                    return;
                }
                return;
            case 2:
                MineFragment.ClickProxy clickProxy2 = this.mClickProxy;
                hasProxy = clickProxy2 != null;
                if (hasProxy) {
                    clickProxy2.toSettingPage();
                    return;
                }
                return;
            case 3:
                MineFragment.ClickProxy clickProxy3 = this.mClickProxy;
                hasProxy = clickProxy3 != null;
                if (hasProxy) {
                    clickProxy3.toMemberCentral();
                    return;
                }
                return;
            case 4:
                MineFragment.ClickProxy clickProxy4 = this.mClickProxy;
                hasProxy = clickProxy4 != null;
                if (hasProxy) {
                    clickProxy4.getFreeVip();
                    return;
                }
                return;
            case 5:
                MineFragment.ClickProxy clickProxy5 = this.mClickProxy;
                hasProxy = clickProxy5 != null;
                if (hasProxy) {
                    clickProxy5.toLogin();
                    return;
                }
                return;
            case 6:
                MineFragment.ClickProxy clickProxy6 = this.mClickProxy;
                hasProxy = clickProxy6 != null;
                if (hasProxy) {
                    clickProxy6.toMemberCentral();
                    return;
                }
                return;
            case 7:
                MineFragment.ClickProxy clickProxy7 = this.mClickProxy;
                hasProxy = clickProxy7 != null;
                if (hasProxy) {
                    clickProxy7.toMemberCentral();
                    return;
                }
                return;
            case 8:
                MineFragment.ClickProxy clickProxy8 = this.mClickProxy;
                hasProxy = clickProxy8 != null;
                if (hasProxy) {
                    clickProxy8.lookFinishedTask();
                    return;
                }
                return;
            case 9:
                MineFragment.ClickProxy clickProxy9 = this.mClickProxy;
                hasProxy = clickProxy9 != null;
                if (hasProxy) {
                    clickProxy9.lookDoingTask();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MineViewModel viewModel = this.mViewModel;
        String headUrl = null;
        int vipDueDateVisibility = View.VISIBLE;
        UserBean user;
        boolean hasUser;
        int openVipVisibility;
        String doingCount;
        String artistsCount;
        String styleCount;
        String doneCount;
        boolean doingCountNull;
        boolean artistsCountNull;
        boolean styleCountNull;
        boolean doneCountNull;
        // 0x17 combines bits 0x1, 0x2, 0x4 and 0x10. A pass set off only by setClickProxy (bit
        // 0x8) skips every data read, since the proxy is consulted at click time rather than
        // bound.
        if ((dirtyFlags & 0x17L) != 0L) {
            // 0x15 is user changed, view model set or full rebind: anything that can change which
            // user object is shown.
            long userDirty = dirtyFlags & 0x15L;
            if (userDirty != 0L) {
                LiveData userData;
                if (viewModel != null) {
                    userData = viewModel.getUser();
                } else {
                    userData = null;
                }
                // Points observer slot 0 at the current view model's user LiveData; with no view
                // model it passes null, which drops the previous registration.
                updateLiveDataRegistration(0, userData);
                if (userData != null) {
                    user = (UserBean) userData.getValue();
                } else {
                    user = null;
                }
                hasUser = user != null;
                if (userDirty != 0L) {
                    // Bits above 0x10 exist only within this pass and select which user values are
                    // read further down. With a user they are 0x100 nickname, 0x400 rank, 0x1000
                    // head URL, 0x40000 VIP due date and 0x4000000 VIP grade. Without a user the
                    // paired alternate bits are set instead, so those values stay null or false.
                    if (hasUser) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x1000L | 0x40000L | 0x4000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x800L | 0x20000L | 0x2000000L;
                    }
                }
                boolean vip;
                if (user != null) {
                    vip = user.isVIP();
                } else {
                    vip = false;
                }
                if ((dirtyFlags & 0x15L) != 0L) {
                    if (vip) {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x1000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x800000L;
                    }
                }
                // Example: a VIP user gives vipDueDateVisibility VISIBLE and openVipVisibility
                // GONE; a non-VIP user, or no user at all, gives the reverse.
                vipDueDateVisibility = vip ? View.VISIBLE : View.GONE;
                openVipVisibility = vip ? View.GONE : View.VISIBLE;
            } else {
                openVipVisibility = View.VISIBLE;
                hasUser = false;
                user = null;
            }
            // 0x16 is task info changed, view model set or full rebind.
            long taskDirty = dirtyFlags & 0x16L;
            if (taskDirty != 0L) {
                LiveData taskInfoData;
                if (viewModel != null) {
                    taskInfoData = viewModel.getUserTaskInfo();
                } else {
                    taskInfoData = null;
                }
                // Observer slot 1 tracks the task statistics LiveData, matching localFieldId 1 in
                // onFieldChange.
                updateLiveDataRegistration(1, taskInfoData);
                TaskStatisticsBean taskStatistics;
                if (taskInfoData != null) {
                    taskStatistics = (TaskStatisticsBean) taskInfoData.getValue();
                } else {
                    taskStatistics = null;
                }
                DoingBean doing;
                DoneBean done;
                if (taskStatistics != null) {
                    doing = taskStatistics.getDoing();
                    done = taskStatistics.getDone();
                } else {
                    done = null;
                    doing = null;
                }
                int doingImages = doing != null ? doing.getImageCount() : 0;
                int artists;
                int styles;
                int doneImages;
                if (done != null) {
                    artists = done.getArtistsCount();
                    styles = done.getStyleCount();
                    doneImages = done.getImageCount();
                } else {
                    doneImages = 0;
                    artists = 0;
                    styles = 0;
                }
                // Missing statistics, or a missing doing or done part, count as zero. For example,
                // done null with a doing image count of 7 gives "7" for doing and "0" for artists,
                // styles and done.
                doingCount = "" + doingImages;
                artistsCount = "" + artists;
                styleCount = "" + styles;
                doneCount = "" + doneImages;
                doingCountNull = doingCount == null;
                artistsCountNull = artistsCount == null;
                styleCountNull = styleCount == null;
                doneCountNull = doneCount == null;
                if (taskDirty != 0L) {
                    dirtyFlags |= doingCountNull ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x16L) != 0L) {
                    dirtyFlags |= artistsCountNull ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x16L) != 0L) {
                    dirtyFlags |= styleCountNull ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x16L) != 0L) {
                    dirtyFlags |= doneCountNull ? 0x10000L : 0x8000L;
                }
            } else {
                artistsCountNull = false;
                doingCountNull = false;
                styleCountNull = false;
                doneCountNull = false;
                doneCount = null;
                doingCount = null;
                artistsCount = null;
                styleCount = null;
            }
        } else {
            openVipVisibility = View.VISIBLE;
            artistsCountNull = false;
            doingCountNull = false;
            hasUser = false;
            styleCountNull = false;
            doneCountNull = false;
            vipDueDateVisibility = View.VISIBLE;
            doneCount = null;
            doingCount = null;
            artistsCount = null;
            styleCount = null;
            user = null;
        }
        // The task views are written only when a 0x16 bit is set; otherwise the strings are
        // cleared and go unused.
        long taskFlags = dirtyFlags & 0x16L;
        if (taskFlags != 0L) {
            if (styleCountNull) {
                styleCount = "0";
            }
            if (doneCountNull) {
                doneCount = "0";
            }
            if (doingCountNull) {
                doingCount = "0";
            }
            if (artistsCountNull) {
                artistsCount = "0";
            }
        } else {
            doneCount = null;
            doingCount = null;
            artistsCount = null;
            styleCount = null;
        }
        // Each user value is read only when its selector bit from above is set and a user exists.
        // A missing user therefore yields null nickname, URL and due date and false rank and grade
        // tests. topRank requires a rank of exactly 8.
        String vipDueDate = (dirtyFlags & 0x40000L) != 0L && user != null ? user.vipDueDate() : null;
        String nickName = (dirtyFlags & 0x100L) != 0L && user != null ? user.getNickName() : null;
        boolean hasVipGrade = (dirtyFlags & 0x4000000L) != 0L && (user != null ? user.getVipGrade() : 0) > 0;
        String userHeadUrl = (dirtyFlags & 0x1000L) != 0L && user != null ? user.getHeadUrl() : null;
        boolean topRank = (dirtyFlags & 0x400L) != 0L && (user != null ? user.getRank() : 0) == 8;
        long userFlags = dirtyFlags & 0x15L;
        boolean showVipImage;
        // Without a user, the nickname falls back to a fixed string constant, the due date becomes
        // empty, topRank and hasVipGrade are false, and so showVipImage is true. Example: a user
        // with rank 8 hides vipImage, while any other rank or no user shows it.
        if (userFlags != 0L) {
            if (!hasUser) {
                nickName = "\u767b\u5f55";
            }
            if (!hasUser) {
                topRank = false;
            }
            if (hasUser) {
                headUrl = userHeadUrl;
            }
            if (!hasUser) {
                vipDueDate = "";
            }
            if (!hasUser) {
                hasVipGrade = false;
            }
            showVipImage = !topRank;
        } else {
            hasVipGrade = false;
            showVipImage = false;
            headUrl = null;
            nickName = null;
            vipDueDate = null;
        }
        // Listeners are attached only on a full rebind (bit 0x10, set by invalidateAll). They
        // never need reattaching, because each one goes through the current mClickProxy.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.avatarImage.setOnClickListener(this.mCallback3);
            this.messageImage.setOnClickListener(this.mCallback1);
            this.settingsImage.setOnClickListener(this.mCallback2);
            this.vipImage.setOnClickListener(this.mCallback6);
            this.doingMoreText.setOnClickListener(this.mCallback9);
            this.finishedMoreText.setOnClickListener(this.mCallback8);
            this.openVipText.setOnClickListener(this.mCallback7);
            this.nicknameText.setOnClickListener(this.mCallback4);
            this.vipDueDateText.setOnClickListener(this.mCallback5);
        }
        if (userFlags != 0L) {
            ImageView avatar = this.avatarImage;
            // The avatar placeholder drawable is passed along with headUrl, which stays null when
            // there is no user.
            DataBindUtils.loadImage(avatar, headUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(avatar.getContext(), R.drawable.icon_avatar_placeholder));
            DataBindUtils.visible(this.vipImage, showVipImage);
            DataBindUtils.visible(this.mboundView4, hasVipGrade);
            this.openVipText.setVisibility(openVipVisibility);
            this.nicknameText.setText(nickName);
            // Unlike a plain setText, the adapter skips setting text that equals what the view
            // already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vipDueDateText, vipDueDate);
            this.vipDueDateText.setVisibility(vipDueDateVisibility);
        }
        if (taskFlags != 0L) {
            // Each count goes into a DoubleTextView with its own fixed suffix string and the same
            // two trailing int arguments.
            TextBindUtils.loadDoubleText(this.doingImageCountText, doingCount, "  \u5f20", -8946032, 14);
            TextBindUtils.loadDoubleText(this.artistCountText, artistsCount, "\n\u827a\u672f\u5bb6\u98ce\u683c", -8946032, 14);
            TextBindUtils.loadDoubleText(this.doneImageCountText, doneCount, "  \u5f20", -8946032, 14);
            TextBindUtils.loadDoubleText(this.styleCountText, styleCount, "\n\u7ed8\u753b\u98ce\u683c", -8946032, 14);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit 0x10. It lies in both 0x15 and 0x16, so
            // executeBindings treats every group as dirty.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the observer slots registered in executeBindings: 0 for the user, 1
        // for task info; any other id is unhandled.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeViewModelGetUserTaskInfo((MutableLiveData<TaskStatisticsBean>) object, fieldId);
        }
        return onChangeViewModelGetUser((MutableLiveData<UserBean>) object, fieldId);
    }

    @Override
    public void setClickProxy(MineFragment.ClickProxy clickProxy) {
        // The proxy is stored before bit 0x8 is marked. notifyPropertyChanged(1) uses the same id
        // that setVariable maps to the click proxy.
        this.mClickProxy = clickProxy;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MineViewModel mineViewModel) {
        // Bit 0x4 is in both 0x15 and 0x16, so a new view model makes the next pass re-read and
        // re-register both LiveData sources.
        this.mViewModel = mineViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 5 is the view model and 1 the click proxy; returning false tells the caller
        // this layout has no variable with that id.
        if (5 == variableId) {
            setViewModel((MineViewModel) variable);
        } else {
            if (1 != variableId) {
                return false;
            }
            setClickProxy((MineFragment.ClickProxy) variable);
        }
        return true;
    }
}
