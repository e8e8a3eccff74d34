/*
 * Gathers parsed playlist entries into three static lists that the activities read. addVideoItem
 * appends to the pending videoArrayList. createPlayList files the entry's fields and that pending
 * list at the same index of catArrayList and rootArrayList, then opens a new pending list. An
 * entry with no videos still gets an empty list, which keeps the indexes aligned.
 */
package com.quatarel.hinditvserial;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the playlists of one channel feed. Home resets the three lists, then adds each entry's
 * videos with addVideoItem before closing the entry with createPlayList, so that
 * rootArrayList.get(i) holds the videos of catArrayList.get(i).
 */
public class MakeVideoList {

    public static ArrayList<ArrayList<HashMap<String,String>>> rootArrayList = new ArrayList<>();
    public static ArrayList<HashMap<String,String>> catArrayList = new ArrayList<>();
    public static ArrayList<HashMap<String,String>> videoArrayList = new ArrayList<>();

    public static void addVideoItem(String vedio_id, String title){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("vedio_id",vedio_id);
        hashMap.put("title",title);
        videoArrayList.add(hashMap);
    }

    public static void createPlayList(String category_name, String title_2, String img){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("category_name",category_name);
        hashMap.put("title_2",title_2);
        hashMap.put("img",img);
        catArrayList.add(hashMap);
        // The list object itself is stored, not a copy, so reusing it would mix in the next
        // entry's videos.
        rootArrayList.add(videoArrayList);
        // The next entry's videos go to a list of their own.
        videoArrayList = new ArrayList<>();
    }
}
