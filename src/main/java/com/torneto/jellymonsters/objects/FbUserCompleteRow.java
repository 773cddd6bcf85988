/*
 * Builds a horizontal row with one FbUserComplete per score whose user has finished loading,
 * placed left to right with no gaps.
 */
package com.torneto.jellymonsters.objects;

import com.torneto.lib.facebook.FacebookComplete;

import java.util.List;

import org.andengine.entity.Entity;

public class FbUserCompleteRow extends Entity {

	public FbUserCompleteRow(List<FacebookComplete> scores) {
		setAnchorCenterX(0);
		float pos = 0;

		for (FacebookComplete score : scores) {
			if (score.user.loadComplete) {
				FbUserComplete item = new FbUserComplete(score);
				// X gets half the width added, so widths 40 then 60 give x values 20 and 70.
				item.setX(item.getWidth() * 0.5f + pos);
				pos += item.getWidth();
				attachChild(item);
			}
		}

	}

}
