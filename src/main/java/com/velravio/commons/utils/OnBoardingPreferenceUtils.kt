/*
 * Keeps per-key lists of onboarding items as JSON in the default shared preferences, with a
 * version number under the key plus "-version". getPrefList parses the list and, for one key,
 * converts an older two-item layout into four items and records the current version.
 * updateImgStatus reads through getPrefList, marks one position viewed, and writes the list with
 * the editor the caller passes, so getPrefList sees the change only if that editor belongs to the
 * default preferences.
 */
package com.velravio.commons.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velravio.commons.models.OnboardingItem

object OnBoardingPreferenceUtils {
    // Preferences and helpers for updating the onboarding image list status
    const val CURRENT_ONBOARDING_VERSION : Int = 1
    const val DEFAULT_VERSION : Int = 0
    const val VALENTINES_VERSION : Int= 1

    @JvmStatic
    fun getPrefList(context: Context, keyGameName: String): ArrayList<OnboardingItem> {
        val key = "$keyGameName-version"

        var editor: SharedPreferences? = null
        editor= PreferenceManager.getDefaultSharedPreferences(context)
        val gson = Gson()
        var json = editor?.getString(keyGameName, "")
        // A missing version reads as DEFAULT_VERSION, so a list saved with no version counts as
        // outdated.
        val savedVersion = editor?.getInt(key, DEFAULT_VERSION) ?: DEFAULT_VERSION

        // An absent or empty stored string gives an empty list, and nothing is migrated or
        // written.
        if (json.isNullOrEmpty()) {
            val imgList = ArrayList<OnboardingItem>()
            return  imgList
        }

        val type = object : TypeToken<ArrayList<OnboardingItem>>() {}.type
        var savedList: ArrayList<OnboardingItem> = gson.fromJson(json, type)
        try {
            if (keyGameName == "sporty-hero") {
                var currentCount = savedList.size

                // Old item 0 keeps its viewed flag at index 0, old item 1's flag moves to index 3,
                // and new indices 1 and 2 start unviewed. Example: [viewed, viewed] becomes
                // [viewed, no, no, viewed].
                if (savedVersion < CURRENT_ONBOARDING_VERSION) {
                    val item1Status = currentCount > 0 && savedList[0].isView == true
                    val item2Status = currentCount > 1 && savedList[1].isView == true

                    savedList = arrayListOf(
                        OnboardingItem(0, item1Status),
                        OnboardingItem(1, false),
                        OnboardingItem(2, false),
                        OnboardingItem(3, item2Status)
                    )

                    saveImgDefaultList(editor?.edit(), savedList, keyGameName)

                    // Saving the current version makes later calls skip this conversion.
                    editor?.edit()?.putInt(key, CURRENT_ONBOARDING_VERSION)?.apply()
                }
            }
        } catch(e:Exception) {
            e.printStackTrace()
        }

        return savedList
    }

    @JvmStatic
    fun saveImgDefaultList(editor: SharedPreferences.Editor?, imgList: ArrayList<OnboardingItem>, keyGameName:String) {
        val gson = Gson()
        val json = gson.toJson(imgList)

        editor?.putString(keyGameName, json)
        editor?.apply()
    }

    @JvmStatic
    fun updateImgStatus(context: Context, editor: SharedPreferences.Editor?, position: Int, keyGameName: String){
        val prefList= getPrefList(context, keyGameName)

        // An empty list means nothing was saved yet, so this call writes nothing.
        if(prefList.isEmpty() || position < 0)  return

        // A position past the end appends items up to that index, each carrying its own index, with
        // only the item at the given position marked viewed. Example: size 2 with position 4 adds
        // items 2, 3 and 4, and only item 4 is viewed.
        if(prefList.size-1 < position){
            for (i in prefList.size .. position){
                prefList.add(OnboardingItem(i, i == position))
            }
        }
        else{
            prefList[position].isView = true
        }

        val gson = Gson()
        val json = gson.toJson(prefList)

        editor?.putString(keyGameName, json)
        editor?.apply()
    }
}
