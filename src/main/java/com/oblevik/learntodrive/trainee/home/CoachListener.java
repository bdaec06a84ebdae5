/*
 * Host-activity hook that receives each non-null coach list after a successful load.
 */
package com.oblevik.learntodrive.trainee.home;

import com.oblevik.learntodrive.model.trainee.CoachList;

import java.util.List;

public interface CoachListener {

    void onCoachesLoaded(List<CoachList.Coach> coaches);

}
