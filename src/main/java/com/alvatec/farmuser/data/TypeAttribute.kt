package com.alvatec.farmuser.data

/**
 * An attribute of a goods type or farming category. limit_type: 1 single choice, 2 multiple
 * choice, 3 typed in. A typed attribute keeps its text in value; a choice attribute keeps its
 * state in the selected flags of value_sel_list.
 */
data class TypeAttribute(
    var id: Int,
    var name: String?,
    var limit_type: Int,
    var value_sel_list: List<TypeAttributeSel>?
) {
    var value: String? = null

    // The options, handed to the option picker, which marks them in place
    val list: ArrayList<TypeAttributeSel>
        get() = ArrayList(value_sel_list ?: emptyList())

    // Names of the selected options, joined with 、
    val selected: String
        get() = value_sel_list?.filter { it.selected }?.joinToString("、") { it.name ?: "" } ?: ""

    /**
     * Takes a stored value: the text for a typed attribute, comma-separated option ids otherwise.
     */
    fun update(value: String?) {
        if (limit_type == 3) {
            this.value = value
        } else {
            val ids = value?.split(",") ?: emptyList()
            value_sel_list?.forEach { it.selected = ids.contains(it.id.toString()) }
        }
    }

    fun hasValue(): Boolean =
        if (limit_type == 3) !value.isNullOrEmpty() else value_sel_list?.any { it.selected } == true

    /**
     * The request entry for this attribute: its id under key, and the value in the stored form.
     */
    fun getValue(key: String): Map<String, Any?> = mapOf(
        key to id,
        "value" to if (limit_type == 3) value else value_sel_list?.filter { it.selected }?.joinToString(",") { it.id.toString() }
    )
}
