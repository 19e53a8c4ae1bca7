package com.draretor.remote.ui.custom.dialogs.device

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Common base of the bottom-sheet dialogs. Subclasses inflate their own view and size the window.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment()
