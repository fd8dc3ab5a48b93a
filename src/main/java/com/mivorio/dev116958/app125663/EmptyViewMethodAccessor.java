package com.mivorio.dev116958.app125663;

import android.view.View;

/**
 * Hands a view to a list's own handling, past the list's override that routes it elsewhere.
 */
interface EmptyViewMethodAccessor {
    void setEmptyViewInternal(View view);
}
