package com.eltaria.callmodule.vm

import com.eltaria.callmodule.data.model.ThemeData_
import io.objectbox.query.QueryBuilder
import java.io.File
import unnamed.CoroutineContinuation
import unnamed.ThemeCloner
import unnamed.ThemeRepository

class DownVideoImageCollector(
    private val model: ThemeShowViewModel
) : CoroutineContinuation<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            if (model.getContactList().isNotEmpty()) {
                for (contact in model.getContactList()) {
                    val theme = ThemeCloner.deepCopy(model.getTheme())
                    if (theme == null) continue
                    theme.phoneNumber = contact.phoneNum
                    theme.imageDownloadSuccess = true
                    ThemeRepository.getThemeBox().query()
                        .equal(
                            ThemeData_.phoneNumber,
                            theme.phoneNumber,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                        .build().remove()
                    theme.theme = true
                    ThemeRepository.saveTheme(theme)
                }
            } else {
                model.applyCurrentTheme()
            }

            model.getSetThemeLiveData().postValue(true)
        } else {
            model.getSetThemeLiveData().postValue(false)
        }
    }
}
