package com.oblevik.learntodrive.trainee.coach;

/**
 * Receives the loaded data from CoachTimeFragment. The host activity implements it; the value is a
 * CoachDetail or a MyCourse, depending on the fragment type.
 */
public interface DayLoadedCallback<T> {

    /**
     * Invoked when the value is available.
     *
     * @param value the value being accepted
     */
    void accept(T value);
}
