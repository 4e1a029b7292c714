/*
 * Gson wrapper whose "pythiaConfig" key holds the nullable shop settings.
 */
package com.torlanix.data.model.pythia

import com.google.gson.annotations.SerializedName

data class PythiaConfig(
    @SerializedName("pythiaConfig")
    val config: PythiaConfigDatum?
)
