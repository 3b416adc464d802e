/*
 * Routes a successful response to a SongEventDispatcher method chosen by the type of the packet
 * the request was built from. PacketSender.sendSigned creates one callback per packet and keeps a
 * reference to that packet rather than a copy of its type. Failures are ignored.
 */
package com.callenia.mguitar.network;

import com.callenia.mguitar.network.client.SimpleResponseCallback;
import com.callenia.mguitar.mysim.entities.SongEventDispatcher;

import okhttp3.Request;

/**
 * Serves <strong> mysim网络交互 </strong>
 * 按请求类型分发响应结果
 *
 */

final class PacketDispatchCallback extends SimpleResponseCallback<String> {

    final ParamPacket packet;

    PacketDispatchCallback(ParamPacket packet) { this.packet = packet; }

    @Override
    public void onSuccess(String response) {
        // Read on the main thread when SuccessNotifier runs, so a setType on the same packet after
        // sending still changes which case is taken.
        int type = packet.getType();

        // Types with no case, such as 0, 1 or 144, match nothing and the response is discarded.
        switch (type){

            case 100:
                SongEventDispatcher.parseRecommendations(response);
                break;

            case 101:
                SongEventDispatcher.postRecommendList(response);
                break;

            // Types 102 to 104 share postByCode and pass their own type as the code, e.g. a
            // type-103 packet calls postByCode(response, 103).
            case 102:
                SongEventDispatcher.postByCode(response,102);
                break;

            case 103:
                SongEventDispatcher.postByCode(response, 103);
                break;

            case 104:
                SongEventDispatcher.postByCode(response, 104);
                break;

            case 105:
                SongEventDispatcher.parseTags(response);
                break;

            case 106:
                SongEventDispatcher.postRecommendTagList(response);
                break;

            case 121:
                SongEventDispatcher.parseImageUrls(response);
                break;

            case 122:
                SongEventDispatcher.postDefaultSearchList(response);
                break;

            case 123:
                SongEventDispatcher.postTypeSearchList(response);
                break;

            case 124:
                SongEventDispatcher.postTagSearchList(response);
                break;
            case 125:
                SongEventDispatcher.postUserSearchList(response);
                break;

            case 141:
                SongEventDispatcher.postHomePlayerJson(response);
                break;

            case 142:
                SongEventDispatcher.postSearchPlayerJson(response);
                break;

            case 143:
                SongEventDispatcher.postFavoritePlayerJson(response);
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(Request request, Exception error) {

    }

}
