package app.base.core.dialogs

/** The invite dialog of the exam details screen's earn menu: shares the user's invite link. */
typealias InviteDialog = app.dialog.InviteFriendDialog
