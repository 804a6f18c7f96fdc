{"views":[
 {"name":"panpish","event":""},
 {"name":"rcver","type":"Amir_RecyclerView","wrapper":"com.aghajari.rv.Amir_RecyclerView"}
]}
