/*
 * Binds the fragment_chat layout to typed fields. Fourteen children are found by ID, and the root
 * itself is exposed a second time as chatRootView. inflate creates the tree and may attach it;
 * bind does the lookups in order and stops at the first absent ID with a NullPointerException
 * naming it. Only a complete set reaches the private constructor, so every field of a returned
 * binding is non-null.
 */
package kz.alletia.siriuschat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kz.alletia.siriuschat.R;
import kz.alletia.siriuschat.view.widgets.ChatEditText;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBarChat;

  @NonNull
  public final ImageButton btnKeyboard;

  @NonNull
  public final ImageButton btnRecordVoice;

  @NonNull
  public final ImageButton btnSendText;

  @NonNull
  public final ImageButton btnStickers;

  @NonNull
  public final ConstraintLayout chatMessages;

  @NonNull
  public final ConstraintLayout chatPanel;

  /**
   * Same object as rootView and getRoot(). bind takes it from the root instead of searching by ID,
   * so no null check guards it.
   */
  @NonNull
  public final ConstraintLayout chatRootView;

  @NonNull
  public final TextView lbTimer;

  @NonNull
  public final ListView messagesListView;

  @NonNull
  public final ProgressBar progressMessages;

  @NonNull
  public final GridView stickerTable;

  /**
   * App's own ChatEditText class. The view with this ID must be of that class, or bind throws a
   * ClassCastException at the assignment.
   */
  @NonNull
  public final ChatEditText teMessage;

  @NonNull
  public final LinearLayout timerPane;

  @NonNull
  public final LinearLayout uiHideBottomBar;

  /**
   * Private and called only from bind. rootView and chatRootView arrive as the same reference.
   */
  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBarChat, @NonNull ImageButton btnKeyboard,
      @NonNull ImageButton btnRecordVoice, @NonNull ImageButton btnSendText,
      @NonNull ImageButton btnStickers, @NonNull ConstraintLayout chatMessages,
      @NonNull ConstraintLayout chatPanel, @NonNull ConstraintLayout chatRootView,
      @NonNull TextView lbTimer, @NonNull ListView messagesListView,
      @NonNull ProgressBar progressMessages, @NonNull GridView stickerTable,
      @NonNull ChatEditText teMessage, @NonNull LinearLayout timerPane,
      @NonNull LinearLayout uiHideBottomBar) {
    this.rootView = rootView;
    this.bottomBarChat = bottomBarChat;
    this.btnKeyboard = btnKeyboard;
    this.btnRecordVoice = btnRecordVoice;
    this.btnSendText = btnSendText;
    this.btnStickers = btnStickers;
    this.chatMessages = chatMessages;
    this.chatPanel = chatPanel;
    this.chatRootView = chatRootView;
    this.lbTimer = lbTimer;
    this.messagesListView = messagesListView;
    this.progressMessages = progressMessages;
    this.stickerTable = stickerTable;
    this.teMessage = teMessage;
    this.timerPane = timerPane;
    this.uiHideBottomBar = uiHideBottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view. The parent, when given, only
    // supplies LayoutParams until the addView below.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id still naming the view just searched.
    // Only a complete pass returns from inside it.
    missingId: {
      // id is set before each search so the failure path can name the missing view. Lookups run in
      // this order, so only the first absent one is reported.
      id = R.id.bottomBarChat;
      ConstraintLayout bottomBarChat = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarChat == null) {
        break missingId;
      }

      id = R.id.btnKeyboard;
      ImageButton btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = R.id.btnRecordVoice;
      ImageButton btnRecordVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordVoice == null) {
        break missingId;
      }

      id = R.id.btnSendText;
      ImageButton btnSendText = ViewBindings.findChildViewById(rootView, id);
      if (btnSendText == null) {
        break missingId;
      }

      id = R.id.btnStickers;
      ImageButton btnStickers = ViewBindings.findChildViewById(rootView, id);
      if (btnStickers == null) {
        break missingId;
      }

      id = R.id.chatMessages;
      ConstraintLayout chatMessages = ViewBindings.findChildViewById(rootView, id);
      if (chatMessages == null) {
        break missingId;
      }

      id = R.id.chatPanel;
      ConstraintLayout chatPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatPanel == null) {
        break missingId;
      }

      // Neither a lookup nor an update to id happens here. A root that is not a ConstraintLayout
      // throws a ClassCastException at this point, after the first seven lookups. A later failed
      // lookup still names that later view, not the root.
      ConstraintLayout chatRootView = (ConstraintLayout) rootView;

      id = R.id.lbTimer;
      TextView lbTimer = ViewBindings.findChildViewById(rootView, id);
      if (lbTimer == null) {
        break missingId;
      }

      id = R.id.messagesListView;
      ListView messagesListView = ViewBindings.findChildViewById(rootView, id);
      if (messagesListView == null) {
        break missingId;
      }

      id = R.id.progressMessages;
      ProgressBar progressMessages = ViewBindings.findChildViewById(rootView, id);
      if (progressMessages == null) {
        break missingId;
      }

      id = R.id.stickerTable;
      GridView stickerTable = ViewBindings.findChildViewById(rootView, id);
      if (stickerTable == null) {
        break missingId;
      }

      id = R.id.teMessage;
      ChatEditText teMessage = ViewBindings.findChildViewById(rootView, id);
      if (teMessage == null) {
        break missingId;
      }

      id = R.id.timerPane;
      LinearLayout timerPane = ViewBindings.findChildViewById(rootView, id);
      if (timerPane == null) {
        break missingId;
      }

      id = R.id.uiHideBottomBar;
      LinearLayout uiHideBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (uiHideBottomBar == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same object already passed as
      // chatRootView.
      return new FragmentChatBinding((ConstraintLayout) rootView, bottomBarChat, btnKeyboard,
          btnRecordVoice, btnSendText, btnStickers, chatMessages, chatPanel, chatRootView, lbTimer,
          messagesListView, progressMessages, stickerTable, teMessage, timerPane, uiHideBottomBar);
    }
    // With teMessage absent, the eleven lookups before it have passed, id holds R.id.teMessage,
    // and the message ends in :id/teMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
