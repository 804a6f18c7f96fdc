{"views":[
{"name":"recycler","type":"RecyclerView","wrapper":"com.aghajari.rv.Amir_RecyclerView","event":"rv"}
]}
