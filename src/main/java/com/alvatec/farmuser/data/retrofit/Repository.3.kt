package com.alvatec.farmuser.data.retrofit

import com.alvatec.farmuser.data.BindToken
import com.alvatec.farmuser.data.LoginTokenData
import com.alvatec.farmuser.data.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call builds its request from getBaseParams() plus its own keys inside Dispatchers.IO, so
 * the RSA encryption and the service call run off the caller's thread.
 */
class Repository(private val service: Api) {
    suspend fun changePassword(
        oldPassword: String,
        newPassword: String
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["old_password"] = encryptRsa(oldPassword)
            // Encrypted once so both fields carry the same ciphertext
            val encrypted = encryptRsa(newPassword)
            map["new_password"] = encrypted
            map["repeat_password"] = encrypted
            service.changePassword(map)
        }
    }

    suspend fun bindSecond(map: MutableMap<String, Any>): Result<BindToken> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            // Caller entries go in after the base params and overwrite any base key of the same
            // name.
            params.putAll(map)
            service.bindSecond(params)
        }
    }

    suspend fun changePwd(
        username: String,
        oldPassword: String,
        newPassword: String
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["username"] = username
            map["old_password"] = encryptRsa(oldPassword)
            // Encrypted once so new_password and repeat_password carry identical ciphertext.
            val encrypted = encryptRsa(newPassword)
            map["new_password"] = encrypted
            map["repeat_password"] = encrypted
            service.changePwd(map)
        }
    }

    suspend fun bindEmail(email: String, code: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["email"] = email
            map["verify_code"] = code
            service.bindEmail(map)
        }
    }

    suspend fun changeEmail(
        oldEmail: String,
        newEmail: String,
        code: String,
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["old_email"] = oldEmail
            map["new_email"] = newEmail
            map["verify_code"] = code
            service.changeEmail(map)
        }
    }

    suspend fun addVariety(cropId: Int, name: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["crop_id"] = cropId
            map["name"] = name
            service.addVariety(map)
        }
    }

    suspend fun changePhone(
        oldPrefix: String,
        oldPhone: String,
        newPrefix: String,
        newPhone: String,
        code: String,
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["old_phone_prefix"] = oldPrefix
            map["old_phone"] = oldPhone
            map["new_phone_prefix"] = newPrefix
            map["new_phone"] = newPhone
            map["verify_code"] = code
            service.changePhone(map)
        }
    }

    suspend fun bindPhone(
        prefix: String,
        phone: String,
        code: String,
    ): Result<Any> {
        return withContext(Dispatchers.IO) {
            val map = getBaseParams()
            map["phone_prefix"] = prefix
            map["phone"] = phone
            map["verify_code"] = code
            service.bindPhone(map)
        }
    }

    suspend fun bindThird(
        password: String,
        map: MutableMap<String, Any>
    ): Result<LoginTokenData> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            // Caller entries are added after the base params, so a caller key with the same name
            // replaces the base value.
            params.putAll(map)
            val encrypted = encryptRsa(password)
            // Set after putAll, so the encrypted password always replaces any "password" or
            // "repeat_password" the caller put in map.
            params["password"] = encrypted
            params["repeat_password"] = encrypted
            service.bindThird(params)
        }
    }

    suspend fun bindFirst(map: MutableMap<String, Any>): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            // Same merge order as bindSecond: caller keys override base params.
            params.putAll(map)
            service.bindFirst(params)
        }
    }

    suspend fun bindDeviceFarmToGreen(id: Int, ids: String): Result<Any> {
        return withContext(Dispatchers.IO) {
            val params = getBaseParams()
            params["green_house_id"] = id
            // ids is sent as one string just as given; nothing here splits or checks it.
            params["ids"] = ids
            service.bindDeviceFarmToGreen(params)
        }
    }
}
