/*
 * Shows three four-column grids of sound items, each filled from its own bundled JSON asset, and
 * lets one item across all three grids be marked as playing at a time. The three click listeners
 * mirror each other, differing only in which list is "own" and which two are "others". On a click,
 * a listener flips the tapped bean's open flag, hands the bean to e_2.u0() through playSong or
 * calls e_2.u0().P(), then clears open in the other lists and refreshes every adapter so the grids
 * redraw from the flags. Loading runs after all adapters exist, because loadVoiceData notifies the
 * adapter it is given.
 */
package com.zm.king

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lzx.starrysky.SongInfo
import com.zm.base.BaseFragment
import com.zm.king.adapter.VoiceAdapter
import com.zm.king.bean.HWVoiceBean
import com.zm.module_hw.R

import java.io.IOException

import l.n.a.e_2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HwListenMoreFragment : BaseFragment() {

    /**
     * Each grid owns a RecyclerView, a VoiceAdapter and the list that adapter was built on; the
     * adapter keeps that list, so lists are changed in place and never reassigned.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: VoiceAdapter
    var listData: ArrayList<HWVoiceBean> = ArrayList()

    lateinit var recyclerView2: RecyclerView
    lateinit var adapter2: VoiceAdapter
    var listData2: ArrayList<HWVoiceBean> = ArrayList()

    lateinit var recyclerView3: RecyclerView
    lateinit var adapter3: VoiceAdapter
    var listData3: ArrayList<HWVoiceBean> = ArrayList()

    /**
     * One SongInfo is reused for every play; playSong overwrites its id and URL each time.
     */
    var songInfo: SongInfo = SongInfo()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_hw_listenmore, container, false)

        recyclerView = view.findViewById(R.id.voice_recycler)
        adapter = VoiceAdapter(listData)
        recyclerView.layoutManager = GridLayoutManager(activity, 4)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : VoiceAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // The open flag is 1 for the item shown as playing and 0 otherwise; e.g. tapping item
            // 3 while it is 0 sets it to 1 and resets every other item in all three grids to 0.
            val bean = listData[position]
            if (bean.open == 0) {
                bean.open = 1
                playSong(listData, view, position)
                // Items are compared by id, so another bean sharing the tapped id keeps open = 1.
                for (it in listData) if (it.id != bean.id) it.open = 0
                for (it in listData2) {
                    it.open = 0
                    adapter2.notifyDataSetChanged()
                }
                for (it in listData3) {
                    it.open = 0
                    adapter3.notifyDataSetChanged()
                }
            } else {
                // Tapping the open item again resets it and calls e_2.u0().P(); the other grids
                // are cleared too, while the rest of this list is already 0 from the earlier tap.
                bean.open = 0
                e_2.u0().P()
                for (it in listData2) {
                    it.open = 0
                    adapter2.notifyDataSetChanged()
                }
                for (it in listData3) {
                    it.open = 0
                    adapter3.notifyDataSetChanged()
                }
            }
            adapter.notifyDataSetChanged()
        }

    })


        recyclerView2 = view.findViewById(R.id.voice2_recycler)
        adapter2 = VoiceAdapter(listData2)
        recyclerView2.layoutManager = GridLayoutManager(activity, 4)
        recyclerView2.adapter = adapter2
        adapter2.setOnItemClickListener(object : VoiceAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Same toggle as the first grid, with listData2 as its own list.
                val bean = listData2[position]
                if (bean.open == 0) {
                    bean.open = 1
                    playSong(listData2, view, position)
                    for (it in listData2) if (it.id != bean.id) it.open = 0
                    for (it in listData) {
                        it.open = 0
                        adapter.notifyDataSetChanged()
                    }
                    for (it in listData3) {
                        it.open = 0
                        adapter3.notifyDataSetChanged()
                    }
                } else {
                    bean.open = 0
                    e_2.u0().P()
                    for (it in listData) {
                        it.open = 0
                        adapter.notifyDataSetChanged()
                    }
                    for (it in listData3) {
                        it.open = 0
                        adapter3.notifyDataSetChanged()
                    }
                }
                adapter2.notifyDataSetChanged()
            }
        })


        recyclerView3 = view.findViewById(R.id.voice3_recycler)
        adapter3 = VoiceAdapter(listData3)
        recyclerView3.layoutManager = GridLayoutManager(activity, 4)
        recyclerView3.adapter = adapter3
        adapter3.setOnItemClickListener(object : VoiceAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Same toggle again, with listData3 as its own list.
                val bean = listData3[position]
                if (bean.open == 0) {
                    bean.open = 1
                    playSong(listData3, view, position)
                    for (it in listData3) if (it.id != bean.id) it.open = 0
                    for (it in listData) {
                        it.open = 0
                        adapter.notifyDataSetChanged()
                    }
                    for (it in listData2) {
                        it.open = 0
                        adapter2.notifyDataSetChanged()
                    }
                } else {
                    bean.open = 0
                    e_2.u0().P()
                    for (it in listData) {
                        it.open = 0
                        adapter.notifyDataSetChanged()
                    }
                    for (it in listData2) {
                        it.open = 0
                        adapter2.notifyDataSetChanged()
                    }
                }
                adapter3.notifyDataSetChanged()
            }

        })

        // The list-to-asset pairing is not in name order: the first grid reads voice2.json, the
        // second voice3.json and the third voice.json.
        loadVoiceData(adapter, listData, "voice2.json")
        loadVoiceData(adapter2, listData2, "voice3.json")
        loadVoiceData(adapter3, listData3, "voice.json")
        return view
    }

    // 读取声音资源文件
    private fun loadVoiceData(adapter: VoiceAdapter, listData: ArrayList<HWVoiceBean>, path: String) {
        try {
            // Needs an attached activity; with none, the !! on the next line throws
            // NullPointerException, which the IOException handler does not catch.
            val inputStream = activity?.assets?.open(path)
            // The buffer is sized from available() and filled by a single read() call.
            val size = inputStream!!.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()

            val json = String(buffer, Charsets.UTF_8)
            try {
                val array = JSONArray(json)
                // The list is cleared before parsing; a JSONException in the loop leaves only the
                // items parsed so far.
                listData.clear()
                for (i in 0 until array.length()) {
                    listData.add(parseVoiceBean(array.getJSONObject(i)))
                }
                // An empty array leaves the list empty and returns without notifying the adapter.
                if (listData.size == 0) return
                adapter.notifyDataSetChanged()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun parseVoiceBean(jsonObject: JSONObject): HWVoiceBean {
        val bean = HWVoiceBean()
        // optInt and optString give their defaults for missing keys instead of throwing, and every
        // bean starts closed.
        bean.id = jsonObject.optInt("id")
        bean.image = jsonObject.optString("image")
        bean.name = jsonObject.optString("name")
        bean.voice = jsonObject.optString("voice")
        bean.open = 0
        return bean
    }


    private fun playSong(list: ArrayList<HWVoiceBean>, view: View, position: Int) {
        // The song id is the bean's numeric id as text, and the URL is the bean's voice field.
        songInfo.songId = list[position].id.toString()
        songInfo.songUrl = list[position].voice
        e_2.u0().S(songInfo)

    }
}
