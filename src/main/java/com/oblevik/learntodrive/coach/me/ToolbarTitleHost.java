/*
 * Lets a hosted fragment set its activity's toolbar title by calling back into the activity.
 */
package com.oblevik.learntodrive.coach.me;

public interface ToolbarTitleHost {
    void setTitle(String title);
}
