/*
 * Phone variant of the update prompt; all its behaviour comes from BaseUpdateActivity.
 */
package com.bratavio.android.index2015.activities;

public class UpdateActivityPhone extends BaseUpdateActivity {
}
