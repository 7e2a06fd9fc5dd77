/*
 * Wraps one FinalDb handle on the "mitevia.db" database as a single shared instance and offers
 * loading, saving, updating and deleting of TVSCollect records through it.
 */
package com.f0208.mitevia.db2;

import android.content.Context;

import com.app.mitevia.dao.bean.TVSCollect;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class CollectDb {
    private FinalDb db;
    private static CollectDb instance;

    private CollectDb(Context context){
        db= FinalDb.create(context,"mitevia.db");
    }

    public static CollectDb getInstance(Context context){
        if(null==instance) instance=new CollectDb(context);
        return instance;
    }

    public List<TVSCollect> loadAll(){
        return db.findAll(TVSCollect.class);
    }

    public void update(int index,TVSCollect tvsCollect){
        // Builds the where clause from the index, so index 3 updates the rows matching tvindex=3.
        db.update(tvsCollect,"tvindex="+index);
    }

    public void save(TVSCollect tvsCollect){
        db.save(tvsCollect);
    }

    public void delete(TVSCollect tvsCollect){
        db.delete(tvsCollect);
    }
}
