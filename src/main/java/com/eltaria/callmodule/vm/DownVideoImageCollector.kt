/*
 * Handles a theme image download result. With contacts, it saves a flagged copy of the model's
 * theme for each contact's phone number, first deleting any stored theme for that number. Without
 * contacts, it applies the current theme directly. It posts true to setThemeLiveData after any
 * non-null result and false for null.
 */
package com.eltaria.callmodule.vm

import com.eltaria.callmodule.data.model.ThemeData_
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector as CoroutineContinuation
import unnamed.ThemeRepository

class DownVideoImageCollector(
    private val model: ThemeShowViewModel
) : CoroutineContinuation<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            if (model.contactList.isNotEmpty()) {
                for (contact in model.contactList) {
                    val theme = model.theme.clone()
                    // A null clone skips only that contact; the loop continues with the rest.
                    if (theme == null) continue
                    theme.phoneNumber = contact.phoneNum
                    theme.isImageDownloadSuccess = true
                    ThemeRepository.themeBox.query()
                        .equal(
                            ThemeData_.phoneNumber,
                            theme.phoneNumber,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                        .build().remove()
                    theme.isTheme = true
                    ThemeRepository.saveTheme(theme)
                }
            } else {
                model.applyCurrentTheme()
            }

            model.setThemeLiveData.postValue(true)
        } else {
            model.setThemeLiveData.postValue(false)
        }
    }
}
