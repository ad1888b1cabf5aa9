package com.alvatec.farmuser

import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/**
 * Accounts and farms that tests make for themselves, through the replacement server's own endpoints
 * (the server starts empty: no ready accounts).
 */
object Accounts {
    private var serial = 0

    /** A registered account that owns a farm (default zone, main warehouse) with one greenhouse, "Greenhouse A". */
    class Owner(val phone: String, val password: String, val token: String, val farmId: Int, val regionId: Int, val greenhouseId: Int)

    /** POST api/<method> as the app sends it; returns the answer's data, or fails with the server's message. */
    fun call(method: String, params: Map<String, Any?> = emptyMap(), token: String? = null): Any? {
        val c = URL(TestApp.server.apiUrl() + "api/" + method).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (token != null) c.setRequestProperty("Authorization", token)
        c.outputStream.use { it.write(Gson().toJson(params).toByteArray()) }
        val answer = c.inputStream.reader().use { Gson().fromJson(it, Map::class.java) }
        check((answer["code"] as Number).toInt() == 0) { "$method: ${answer["msg"]}" }
        return answer["data"]
    }

    /** The password as the app sends it: RSA with the server's public key. */
    fun encrypt(password: String): String {
        val pem = TestApp.server.publicKeyPem().lines().filterNot { it.startsWith("-----") }.joinToString("")
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(pem)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        return Base64.getEncoder().encodeToString(cipher.doFinal(password.toByteArray()))
    }

    /** Registers a new phone account with the code the server issues; returns its phone number. */
    fun register(password: String = "123456"): String {
        val phone = "1370000%04d".format(++serial)
        call("registerOne", mapOf("phone" to phone, "type" to 1))
        val code = TestApp.server.lastCode(phone)
        call("registerThree", mapOf("phone" to phone, "type" to 1, "verify_code" to code, "password" to encrypt(password)))
        return phone
    }

    fun login(account: String, password: String): String {
        val data = call("login", mapOf("username" to account, "password" to encrypt(password))) as Map<*, *>
        return (data["tokenData"] as Map<*, *>)["accessToken"] as String
    }

    /** A new account with a farm of its own and one greenhouse in the farm's default zone. */
    fun owner(password: String = "123456"): Owner {
        val phone = register(password)
        val token = login(phone, password)
        call("addFarm", mapOf("name" to "Farm $phone", "country_code" to "cn", "province" to "Zhejiang", "city" to "Hangzhou", "area" to "12000"), token)
        val farmId = ((call("getUser", token = token) as Map<*, *>)["farm_id"] as Number).toInt()
        val regionId = (((call("getRegionList", token = token) as List<*>).first() as Map<*, *>)["id"] as Number).toInt()
        call("addGreenhouse", mapOf("name" to "Greenhouse A", "area" to "600", "category" to 1, "region_id" to regionId), token)
        val greenhouseId = (((call("getAllGreenhouse", token = token) as List<*>).first() as Map<*, *>)["id"] as Number).toInt()
        return Owner(phone, password, token, farmId, regionId, greenhouseId)
    }

    /** A new device of the same model as the field device [model] (MON-1001, MET-2001, IRR-3001, CTL-4001, CAM-5001), added to the owner's farm. */
    fun addDevice(owner: Owner, model: String, name: String, greenhouseId: Int = owner.greenhouseId): String {
        val sn = TestApp.server.newFieldDevice(model)
        call("addDeviceToGreenhouse", mapOf("sn" to sn, "name" to name, "green_house_id" to greenhouseId), owner.token)
        return sn
    }
}
